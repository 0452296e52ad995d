package unnamed

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

internal abstract class EventStore {

    abstract fun observeCount(): Flowable<Int>

    abstract fun observeTotalCount(): Flowable<Int>

    abstract fun observeLimit(): Flowable<Int>

    abstract fun count(): Int

    abstract fun getAll(): Single<List<Event>>

    abstract fun getAllPending(): Single<List<Event>>

    abstract fun getByKey(key: String): Single<List<Event>>

    abstract fun insertAll(vararg events: Event): List<Event>

    abstract fun deleteOldest(count: Int): Int

    abstract fun deleteBatch(batch: List<Long>): Int

    abstract fun deleteEvents(events: List<Event>): Int

    abstract fun removeByKey(key: String)

    abstract fun insertEvent(limit: Long, timestamp: Date, name: String)

    /**
     * Deletes in batches of 500 ids and sums the rows removed, so 1,200 ids make three calls (500,
     * 500, 200). An empty list gives 0.
     */
    fun deleteByIds(
        ids: List<Long>
    ): Int = ids
        .chunked(500)
        .map { batch -> deleteBatch(batch) }
        .sum()

    /**
     * Inserts [event] into the event queue, deleting older events if necessary to stay under [limit]
     * Returns any newly inserted events
     */
    fun insertWithLimit(
        limit: Int,
        vararg event: Event
    ): List<Event> {

        val totalEvents = event.size
        val currentCount = count()

        // Delete just enough entries so that everything in [event] fits while the queue stays under the provided [limit].
        val totalToDelete = currentCount + totalEvents - limit

        // For example, 98 stored, 5 new and a limit of 100 deletes the 3 oldest. A result of zero
        // or less means there is room, so nothing is deleted.
        if (totalToDelete > 0) {
            deleteOldest(totalToDelete)
        }

        return insertAll(*event)
    }

    /**
     * Ensure we have at most [limit] events
     * Trims excessive entries
     */
    fun trimTo(limit: Int) {
        val currentCount = count()
        // Nothing is deleted at or under the limit. 120 stored with a limit of 100 deletes the 20
        // oldest.
        if (currentCount > limit) {
            deleteOldest(currentCount - limit)
        }
    }
}
