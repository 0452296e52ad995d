/*
 * Restore function that returns its argument unchanged, without conversion.
 */
package unnamed

val IdentityRestore: (value: Any?) -> Any? = { it }
