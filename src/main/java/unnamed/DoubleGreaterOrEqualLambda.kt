/*
 * Tests whether the first number, as a Double, is at least the second.
 */
package unnamed

object DoubleGreaterOrEqualLambda :
    Function2<Number, Number, Boolean> {
    override fun invoke(
        first: Number,
        second: Number,
    ): Boolean {
        return first.toDouble() >= second.toDouble()
    }
}
