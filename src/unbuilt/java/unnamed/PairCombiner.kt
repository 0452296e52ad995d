/*
 * Monoid over pairs: combine merges the left halves with the first factory's monoid and the right
 * halves with the second's, and identity returns the stored value.
 */
package unnamed

class PairCombiner(private val identity: Any?, private val firstCombiner: MonoidFactory, private val secondCombiner: MonoidFactory) : Monoid<Any?> {
    override fun combine(left: Any?, right: Any?): Any? {
        val (leftState, rightState) = left as Pair<*, *>
        val (otherLeftState, otherRightState) = right as Pair<*, *>

        return firstCombiner.monoid()
            .combine(leftState, otherLeftState) to secondCombiner.monoid()
            .combine(rightState, otherRightState)
    }

    override fun identity(): Any? = identity
}
