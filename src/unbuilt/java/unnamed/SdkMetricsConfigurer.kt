/*
 * Lets callers adjust SDK metrics by supplying a function from the current SdkMetrics to a
 * replacement.
 */
package unnamed

import com.permutive.android.metrics.SdkMetrics

interface SdkMetricsConfigurer {
    fun configureMetrics(transform: (SdkMetrics) -> SdkMetrics)
}
