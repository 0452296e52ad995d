/*
 * Declares an empty sealed generic base restricted to non-null type arguments.
 */
package unnamed

sealed class DefaultCtorBase<T : Any>
