/*
 * Serves as a function that pairs a fixed OneOf of event-sync or state-sync query-state maps,
 * given at construction, with each incoming pair of lists to build a CombinedQueryState. The lists
 * pass through untyped and in order: the first is the event-sync queries and the second the
 * state-sync queries.
 */
package unnamed

import com.permutive.android.engine.model.QueryState

class QueryStateCombiner(
    val eventOrStateQueries: OneOf<Map<String, QueryState.EventSyncQueryState>,
            Map<String, QueryState.StateSyncQueryState>>
) : (Pair<List<*>, List<*>>) -> CombinedQueryState<OneOf<Map<String, QueryState.EventSyncQueryState>,
        Map<String, QueryState.StateSyncQueryState>>, List<*>, List<*>> {

    override fun invoke(
        eventOrStateSyncQueries: Pair<List<*>, List<*>>
    ): CombinedQueryState<OneOf<Map<String, QueryState.EventSyncQueryState>,
            Map<String, QueryState.StateSyncQueryState>>, List<*>, List<*>> {
        val (eventSyncQueries, stateSyncQueries) = eventOrStateSyncQueries
        return CombinedQueryState(eventOrStateQueries, eventSyncQueries, stateSyncQueries)
    }
}
