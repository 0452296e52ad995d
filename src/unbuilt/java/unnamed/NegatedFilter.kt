/*
 * Returns true for items that are not flagged, and false otherwise.
 */
package unnamed

object NegatedFilter : LambdaBase(1), OneArgFunction<Flaggable, Any?> {
    override fun invoke(item: Flaggable): Any? {
        return item.isFlagged().not()
    }
}
