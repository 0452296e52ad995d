/*
 * Matches items whose lookup result equals target; both may be null.
 */
package unnamed

class ItemMatchPredicate(val lookup: ItemLookup<Any>, val target: Any?) : (Any?) -> Boolean {
    override fun invoke(item: Any?) = lookup(item) == target
}
