/*
 * Builds a new metrics repository on each call. It creates the metric API from the shared Retrofit
 * instance and takes the DAO from the database. It then passes both, with the component's shared
 * services, to the repository.
 */
package unnamed

import com.permutive.android.metrics.api.MetricApi

internal class MetricApiLambda(private val outer: SdkComponents) : () -> MetricsRepository {
    override fun invoke(): MetricsRepository {
        val api = outer.apiRetrofit.create(MetricApi::class.java)
        val dao = outer.database.metricsDao()
        return MetricsRepository(
            api,
            dao,
            outer.networkErrorHandler,
            outer.logger,
            outer.configProvider,
            outer.featureFlag,
            outer.platformProvider
        )
    }
}
