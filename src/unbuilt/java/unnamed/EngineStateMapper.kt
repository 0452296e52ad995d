/*
 * Puts the engine given at construction in front of a Trio of states, lookalike data and query
 * state, giving a Quartet in that order.
 */
package unnamed

import com.permutive.android.engine.model.LookalikeData

internal class EngineStateMapper(
    private val engine: StateSyncEngine
) : (Trio<Map<*, *>, LookalikeData, Pair<*, *>>) -> Quartet<StateSyncEngine, Map<*, *>, LookalikeData, Pair<*, *>> {

    override fun invoke(
        values: Trio<Map<*, *>, LookalikeData, Pair<*, *>>
    ): Quartet<StateSyncEngine, Map<*, *>, LookalikeData, Pair<*, *>> {
        val (states, lookalikeData, queryState) = values
        return Quartet(engine, states, lookalikeData, queryState)
    }
}
