/*
 * Function object that builds an Rx Single from the owner's stored events for the current user,
 * according to which kind of queries it receives. State queries map the events straight through
 * CombinedQueriesMapper. Event queries first pass through EventPartitionFunction and then
 * QueryStateCombiner. The Single is returned as Any without being subscribed here.
 */
package unnamed

import io.reactivex.Single

class StateQueryMapper(
    @JvmField val owner: StateSyncOwner,
    @JvmField val currentUserId: String
) : LambdaBase(1), (EventOrStateQueries) -> Any {

    override fun invoke(eventOrStateQueries: EventOrStateQueries): Any {
        val stateSyncOwner = owner
        val userId = currentUserId
        // The when is used as an expression with no else branch, so these two subclasses must
        // cover every case of EventOrStateQueries.
        val single: Single<*> = when (eventOrStateQueries) {
            is EventOrStateQueries.StateQueries -> {
                val mapper = CombinedQueriesMapper(eventOrStateQueries)
                stateSyncOwner.eventStore.eventsForUser(userId).map { mapper.invoke(it) }
            }
            is EventOrStateQueries.EventQueries -> {
                val partition = EventPartitionFunction(owner)
                val partitioned = stateSyncOwner.eventStore.eventsForUser(userId).map { partition.invoke(it) }
                val combiner = QueryStateCombiner(eventOrStateQueries)
                partitioned.map { combiner.invoke(it) }
            }
        }
        return single
    }
}
