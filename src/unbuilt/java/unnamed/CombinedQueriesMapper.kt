/*
 * Wraps each incoming row list with the fixed query map given at construction, always using
 * EmptyContext.
 */
package unnamed

import com.permutive.android.engine.model.QueryState

class CombinedQueriesMapper(
    private val eventOrStateQueries: OneOf<Map<String, QueryState.EventSyncQueryState?>, Map<String, QueryState.StateSyncQueryState?>>
) : (List<Any?>) -> CombinedQueries {
    override fun invoke(rows: List<Any?>): CombinedQueries {
        return CombinedQueries(eventOrStateQueries, rows, EmptyContext)
    }
}
