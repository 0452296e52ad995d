/*
 * Pairs the fixed metric name with the number truncated to an Int, so 3.9 becomes 3.
 */
package unnamed

internal class MetricPairMapper<V>(
    private val metric: String
) : (Number) -> Pair<String, V> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Number): Pair<String, V> = Pair(metric, value.toInt()) as Pair<String, V>
}
