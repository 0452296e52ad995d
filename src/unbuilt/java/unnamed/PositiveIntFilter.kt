/*
 * Accepts pairs whose Number value, converted to Int, exceeds zero; 0.9 becomes 0.
 */
package unnamed

object PositiveIntFilter : LambdaBase(1), OneArgFunction<Pair<String, Any>, Boolean> {
    override fun invoke(p: Pair<String, Any>) = (p.second as Number).toInt() > 0
}
