/*
 * Adapts ItemConverter.convert into a single-argument function object usable as a lambda.
 */
package unnamed

object ItemMapper : (Any) -> Any? {
    override fun invoke(item: Any): Any?
        = ItemConverter.convert(item)
}
