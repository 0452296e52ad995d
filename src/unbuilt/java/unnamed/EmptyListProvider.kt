/*
 * A no-argument function that returns the EmptyContainer object on every call.
 */
package unnamed

internal object EmptyListProvider : () -> Any {
    override fun invoke(): Any = EmptyContainer
}
