/*
 * Turns a configuration into a Flowable timed in seconds, choosing the delay by comparing against
 * the repository clock.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class ConfigurationDelayProvider(
    private val outer: ConfigurationRepository
) : Function1<Pair<SdkConfiguration?, String?>, Flowable<Long>> {
    override fun invoke(p1: Pair<SdkConfiguration?, String?>): Flowable<Long> {
        // The string is ignored; a null configuration makes !! throw.
        val (config, _) = p1
        val configExpiration = config!!.h

        // If the expiration of the config is in the past, don't delay
        val delay = if (outer.clock.now() >= configExpiration) {
            0L
        } else {
            // config.g is passed through unchanged as seconds.
            config.g
        }
        return Flowable.p(delay, TimeUnit.SECONDS)
    }
}
