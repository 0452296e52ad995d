/*
 * Combines pairs element by element, first with the left combiner and second with the right. The
 * identity is the given zero, and non-Pair inputs throw ClassCastException.
 */
package unnamed

class PairMonoid(
    val zero: Any?,
    private val lAggregation: Aggregation<Any?, *>,
    private val rAggregation: Aggregation<Any?, *>
) : Monoid<Any?> {

    override fun identity(): Any? = zero

    override fun combine(a: Any?, b: Any?): Any {
        val left = lAggregation.combiner.combine(
            a = (a as Pair<*, *>).first,
            b = (b as Pair<*, *>).first
        )
        val right = rAggregation.combiner.combine(
            a = a.second,
            b = b.second
        )
        return Pair(left, right)
    }
}
