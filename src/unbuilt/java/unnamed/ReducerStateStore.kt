/*
 * Holds per-user query states and CRDT states and delegates evaluation to a StateReducer built
 * from the given operations, dependencies and environment handler. Environment updates, session
 * starts and incoming events all go through runOperation, which merges the produced query states
 * over the existing ones. Export and import move CRDT state as JSON keyed first by state id and
 * then by the value keyMap gives that id, and ids missing from keyMap are dropped.
 */
package unnamed

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class ReducerStateStore<P>(
    operations: Map<String, QueryOperation<P>>,
    dependencies: Map<String, List<String>>,
    environmentHandler: EnvironmentHandler<P>,
    val keyMap: Map<String, String> // Maps query state keys to external keys
) : StateStore<P> {

  /**
   * Shared by the reducer, exportState and importState, so all state combining follows one
   * strategy.
   */
  val joiner: StateJoiner = DefaultStateJoiner
  val reducer = StateReducer(operations, keyMap, dependencies, environmentHandler, joiner)

  override fun updateEnvironment(
    userState: UserState,
    environment: EnvironmentInput
  ): StateStore.Result {
    return runOperation(userState) {
      // An input equal to a default EnvironmentInput() changes nothing in the builder; existing
      // states are only reevaluated.
      if (environment == EnvironmentInput()) {
        reducer.reevaluate(
          userState.queryStates, userState.crdtStates, userState.builder, reducer.environmentHandler, 3
        )
      } else {
        // New dependencies are resolved against the builder's current set and flags are recomputed
        // only when dependencies are given; otherwise both keep their builder values.
        val resolvedDependencies = environment.dependencies?.let {
          reducer.dependencyResolver.resolve(userState.builder.dependencies(), it)
        } ?: userState.builder.dependencies()
        // A null user id, session id or value map leaves the builder's current setting in place.
        val userId = environment.userId
        if (userId != null) {
          userState.builder.setUserId(userId)
        }
        val sessionId = environment.sessionId
        if (sessionId != null) {
          userState.builder.setSessionId(sessionId)
        }
        val values = environment.values
        if (values != null) {
          userState.builder.setValues(values)
        }
        userState.builder.setDependencies(resolvedDependencies)
        userState.builder.setFlags(
          if (environment.dependencies != null) reducer.computeFlags(resolvedDependencies)
          else userState.builder.flags()
        )
        userState.builder.setProvider(UserStateProvider(userState))

        reducer.reevaluate(
          userState.queryStates, userState.crdtStates, userState.builder, reducer.environmentHandler, 4
        )
      }
    }
  }

  override fun startSession(
    userState: UserState,
    sessionId: String,
    eventsCache: List<StateEvent<P>>
  ): StateStore.Result {
    return runOperation(userState) {
      val queryStates = userState.queryStates
      val builder = userState.builder
      builder.setSessionId(sessionId)
      builder.setUserId(null)
      builder.setFlags(reducer.computeFlags(emptyMap()))
      builder.setValues(emptyMap())
      builder.setProvider(EmptyStateProvider)

      // Fresh states for keys whose stored checksum differs from the configured one
      val resetStates = reducer.keyMap.mapNotNull { (key, checksum) ->
        val operation = if (queryStates[key]?.checksum != checksum) reducer.operations[key] else null
        // Keys whose checksum changed but that have no operation are skipped, so they keep their
        // stored state.
        if (operation != null) {
          Pair(key, QueryState(checksum, CRDTState.EMPTY, operation.evaluate(CRDTState.EMPTY, builder), emptyMap()))
        } else {
          null
        }
      }.toMap()

      // For example, with keys a and b stored and only b's checksum changed, b is rebuilt from
      // empty, and any cached events are replayed onto b alone before being merged over the stored
      // states.
      if (eventsCache.isEmpty()) {
        StateReducer.ReduceResult(queryStates + resetStates, emptyList())
      } else if (resetStates.isEmpty()) {
        StateReducer.ReduceResult(queryStates, emptyList())
      } else {
        val applied = reducer.applyEvents(resetStates, userState.crdtStates, builder, eventsCache, 2)
        StateReducer.ReduceResult(queryStates + applied.states, applied.errors)
      }
    }
  }

   override fun exportState(
    current: StateBuilderInput,
    other: StateBuilderInput
  ): String {

    // Both inputs must be StateSnapshot or the casts throw. The other snapshot's state is joined
    // in only when its checksum equals the keyMap value, and empty results are omitted, so id q
    // mapped to k is written as q to {k: state}.
    val states = buildMap<String, Map<String, CRDTState>?> {
      (current as StateSnapshot).states.forEach { (id, value) ->
        val userKey = keyMap[id] ?: return@forEach

        val joinedState = (other as StateSnapshot).states[id]?.let { existing ->
          if (existing.checksum == userKey) existing.state else null
        }?.let { joiner.combine(value.state, it) } ?: value.state

        if (joinedState != CRDTState.EMPTY) {
          put(id, mapOf(userKey to joinedState))
        }
      }
    }

    // Serialize to JSON
    return Json.encodeToString(states)
  }

  override fun handleEvents(
    userState: UserState,
    events: List<StateEvent<P>>
  ): StateStore.Result {
    return runOperation(userState) {
      reducer.applyEvents(userState.queryStates, userState.crdtStates, userState.builder, events, 1)
    }
  }

  override fun importState(
    userState: UserState,
    json: String
  ): Pair<StateStore.Result, String> {
    // Deserialize JSON to nested map
    val newValues: Map<String, Map<String, CRDTState>?> =
      if (json == "null") emptyMap() else Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(json)

    // Keeps, for each id that keyMap knows, only the entry under that id's keyMap value; other ids
    // and inner keys are ignored.
    val filtered = buildMap<String, CRDTState> {
      newValues.forEach { (key, value) ->
        val userKey = keyMap[key] ?: return@forEach
        val state = value?.get(userKey)
        if (state != null) {
          put(key, state)
        }
      }
    }

    // Join with existing states
    val oldMap = userState.crdtStates
    val errors = mutableListOf<String>()
    // Imported-only ids are taken as received. Held ids go through joinExternal, and a held id
    // that was not imported is joined with itself. A failed join keeps the old state and records
    // an error.
    val newStates = buildMap<String, CRDTState> {
      (oldMap + filtered).forEach { (id, received) ->
        val state = oldMap[id]
        val joined = if (state != null) {
          try {
            joiner.joinExternal(received, state)
          } catch (e: Throwable) {
            errors.add("Failed to join external state. Had $state, received $received. $e")
            state
          }
        } else {
          received
        }
        put(id, joined)
      }
    }

    // Update user state
    val result = StateStore.Result(userState.copy(crdtStates = newStates), errors)

    // Serialize to JSON
    val str: String = Json.encodeToString<Map<String, JsonElement>>(
      newStates.mapValues { CRDTStateJson.toJsonElement(CRDTStateJson.toData(it.value)) }
    )

    return Pair(result, str)
  }

  /**
   * Map plus lets the operation's states replace same-named query states and keep the rest; CRDT
   * states are not touched here.
   */
  fun runOperation(
    userState: UserState,
    operation: () -> StateReducer.ReduceResult
  ): StateStore.Result {
    // A thrown error becomes an empty result plus a message, so the previous query states survive
    // unchanged.
    val result = try {
      operation()
    } catch (e: Throwable) {
      StateReducer.ReduceResult(
        emptyMap(), listOf("Error executing operation: $e")
      )
    }
    return StateStore.Result(userState.copy(queryStates = userState.queryStates + result.states), result.errors)
  }

  /**
   * The state ids that keyMap knows, the same ones that export and import accept.
   */
  override val dataKeys: Set<String>
    get() = keyMap.keys
}
