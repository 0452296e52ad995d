/*
 * Adapts the engine's state stream into query states: each emitted pair keeps its string key and
 * has its second value cast, unchecked, to a map of QueryState.
 */
package unnamed

import com.permutive.android.engine.model.QueryState
import io.reactivex.Observable

class QueryStatesProvider(private val engine: StateSyncEngine) : QueryStateSource {

    override fun observeQueryStates(): Observable<Pair<String, Map<String, QueryState>>> {
        return engine.observeStates().map { it.statesPairMapper() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Pair<String, Any?>.statesPairMapper(): Pair<String, Map<String, QueryState>> {
        return Pair(first, second as Map<String, QueryState>)
    }
}
