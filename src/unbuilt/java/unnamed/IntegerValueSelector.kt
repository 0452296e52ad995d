/*
 * Returns a pair's second value as Int?; null passes through, and a non-Int value throws
 * ClassCastException.
 */
package unnamed

object IntegerValueSelector : (KeyValuePair<*, *>) -> Int? {
    override fun invoke(p1: KeyValuePair<*, *>) = p1.second as Int?
}
