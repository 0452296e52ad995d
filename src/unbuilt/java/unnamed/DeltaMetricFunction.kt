/*
 * Builds the delta-calculation timing metric from a nanosecond count, which is passed as a Long to
 * receiver.a before being wrapped.
 */
package unnamed

import com.permutive.android.metrics.Metric

internal class DeltaMetricFunction(
    private val receiver: Metric.Companion
) : (Number) -> Metric {
    override fun invoke(deltaNanos: Number) = Metric(
        "sdk_calculate_delta_querylanguage_seconds",
        receiver.a(deltaNanos.toLong()),
        vs0.a
    )
}
