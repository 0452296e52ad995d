package unnamed

/**
 * A null item matches only a null target. A non-null item needs its label to equal the target.
 */
class StringMatchPredicate(val lookup: ItemLookup<Any>, val target: String?) : (Any?) -> Boolean {

    // A non-null item whose label cannot be resolved never matches
    override fun invoke(item: Any?): Boolean =
        item?.let { lookup.labelOf(it)?.let { label -> label == target } ?: false } ?: (item == target)
}
