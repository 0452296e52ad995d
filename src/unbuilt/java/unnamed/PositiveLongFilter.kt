/*
 * Accepts an interval only when it is strictly greater than zero.
 */
package unnamed

object PositiveLongFilter : LambdaBase(1), OneArgFunction<Long, Boolean> {
    override fun invoke(engagementEventInterval: Long) = engagementEventInterval > 0
}
