/*
 * Builds a ticker on the computation scheduler that first fires after the given number of seconds
 * and then fires again at that interval. It also builds a one-item stream holding the interval and
 * returns the result of ObservablesKt.a on the two.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.rxkotlin.ObservablesKt
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object EngagementEventStream : (Long) -> Any {

    override fun invoke(engagementEventInterval: Long): Any {
        val seStream = Observable
            .interval(
                engagementEventInterval,
                engagementEventInterval,
                TimeUnit.SECONDS,
                Schedulers.computation()
            )
        val initialStream = Observable.just(engagementEventInterval)

        return ObservablesKt.a(seStream, initialStream)
    }

}
