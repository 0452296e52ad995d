/*
 * Matches a value whose evaluated number equals t as a Double; t must be a non-null Number, or the
 * cast fails.
 */
package unnamed

class DoubleEqualityLambda(
    private val evaluator: ExpressionEvaluator<*>,
    private val t: Any?
) : Function1<Any?, Boolean> {

    override fun invoke(value: Any?): Boolean {
        return evaluator.numberValue(value) == (t as Number).toDouble()
    }
}
