package unnamed

import com.permutive.android.engine.model.QueryState
import io.reactivex.Observable

/**
 * Emits a string paired with [QueryState]s by key.
 */
public interface QueryStateSource {
    /**
     * Each emission carries one string together with its map of query states.
     */
    fun observeQueryStates(): Observable<Pair<String, Map<String, QueryState>>>
}
