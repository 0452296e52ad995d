/*
 * Maps a retry count and the SDK configuration to a timer measured in seconds.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

internal object RetryDelayLambda : Function1<Pair<*, *>, Flowable<Long>> {
    override fun invoke(pair: Pair<*, *>): Flowable<Long> {
        val retryCount = (pair.first as Number).toInt()
        val configuration = pair.second as SdkConfiguration
        // At or past retryLimit the delay is zero. For example, with limit 3 and delay 5, counts 0
        // to 2 wait 5 seconds and count 3 fires at once.
        return Flowable.timer(
            if (retryCount >= configuration.retryLimit) 0 else configuration.retryDelay,
            TimeUnit.SECONDS
        )
    }
}
