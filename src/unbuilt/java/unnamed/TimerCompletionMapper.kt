/*
 * Maps each timer tick, whose value is ignored, to a fresh Maybe from owner.source(); an error
 * ends it as an empty completion.
 */
package unnamed

import io.reactivex.Maybe

internal class TimerCompletionMapper(private val owner: SyncRunner) :
    Function1<Long, Maybe<*>> {

    override fun invoke(tick: Long): Maybe<*> {
        return owner.source()
            .e(owner.schedulerProvider.scheduler())
            .t()
            .onErrorComplete()
    }
}
