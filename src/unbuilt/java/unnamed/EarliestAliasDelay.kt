/*
 * Picks the smallest unlock timestamp from the list, skipping items the selector maps to null. It
 * passes the milliseconds left until that time, measured from outer.delayProvider, to Flowable.p.
 * If no item has a timestamp, it returns the empty Flowable.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableEmpty
import java.util.concurrent.TimeUnit

class EarliestAliasDelay(
    private val outer: DeletedAliasesMessage
) : (List<*>) -> Flowable<*> {

    override fun invoke(p1: List<*>): Flowable<*> {

        val earliestUnlock = p1
            .asSequence()
            .mapNotNull(UnlockTimestampSelector)
            .minOrNull()

        return earliestUnlock?.let { earliestUnlockTimestamp ->

            val now = outer.delayProvider.invoke().toLong()
            // Example: an unlock at 5000 with now at 3000 gives 2000 ms. A past unlock gives a
            // negative value.
            Flowable.p(earliestUnlockTimestamp - now, TimeUnit.MILLISECONDS)
                .l { earliestUnlockTimestamp }
        } ?: FlowableEmpty.INSTANCE
    }

}
