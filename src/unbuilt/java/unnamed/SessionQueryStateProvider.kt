/*
 * Converts between a key-value store and a session CRDT state. loadState builds a state only when
 * a session_id is found, the store's name entry equals sessionKey and sessionValidator passes.
 * That state is a bounded map capped at limit.toInt(), so 2.7 becomes 2, mapping the session id to
 * a one-element set that holds counter 1. saveState goes the other way: it maps each session to
 * the number in its first set element, or 0, and returns an empty map for a null or non-map state.
 */
package unnamed

class SessionQueryStateProvider(
    private val store: GrowOnlyNonNegativeCounterStore,
    private val sessionKey: String,
    private val sessionValidator: KVStore<DslType>.() -> Boolean,
    private val limit: Number
) : StateProvider {
    override fun loadState(storeInstance: KVStore<DslType>, anyMapInstance: StateStore): CRDTState? {
        val sessionId = storeInstance.lookup(listOf("session_id"))?.let { store.metricKeys.asString(it) }

        return if (sessionId != null &&
            storeInstance.lookup(store.nameKeys) == sessionKey &&
            sessionValidator(storeInstance)
        ) {
            CRDTState(
                SWReducedState(
                    listOf(ReducerTag.Index(1)),
                    CRDTValue.SWMap(
                        StateMap.Bounded(
                            limit.toInt(),
                            null,
                            mapOf(sessionId to CRDTState(CRDTValue.LSet(listOf(Timestamp.Counter(1L)).map { Limited.Value(it) })))
                        )
                    ),
                    null
                )
            )
        } else {
            null
        }
    }

    override fun saveState(state: CRDTState?, context: StateStore): Any =
        state?.asMapState()?.map?.mapValues { (_, sessionState) ->
            val limitedTimestampSet = sessionState.state.asListState()?.node as? CRDTValue.LSet
            limitedTimestampSet?.value
                ?.firstOrNull()
                ?.valueOrNull()?.asNumber() ?: 0
        } ?: emptyMap<Any?, Any?>()
}
