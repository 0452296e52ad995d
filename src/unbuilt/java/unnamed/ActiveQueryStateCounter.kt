/*
 * Counts the query states in the map whose a() returns true, ignoring keys.
 */
package unnamed

import com.permutive.android.engine.model.QueryState

object ActiveQueryStateCounter :
  (Map<String, QueryState>) -> Int {
  override operator fun invoke(queryStates: Map<String, QueryState>): Int =
    queryStates.values.filter { it.a() }.size
}
