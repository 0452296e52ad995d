/*
 * Tests a value against the literal n. Text, numeric, decimal and boolean literals compare the
 * evaluator's matching conversion of the value with n.value. A Null literal matches only a null
 * value and never uses the evaluator.
 */
package unnamed

class ValueMatcherLambda(private val n: Expression.Literal, private val evaluator: ExpressionEvaluator<*>) :
    Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return when (n) {
            is Expression.Literal.Text -> {
                evaluator.stringValue(it) == n.value
            }
            is Expression.Literal.Numeric -> {
                evaluator.numberValue(it) == n.value
            }
            is Expression.Literal.Decimal -> {
                evaluator.numberValue(it) == n.value
            }
            is Expression.Literal.Bool -> {
                evaluator.booleanValue(it) == n.value
            }
            is Expression.Literal.Null -> {
                it == null
            }
        }
    }
}
