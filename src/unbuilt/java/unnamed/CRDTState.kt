/*
 * Wraps an OptionalValue of CrdtPayload as a state value serialized through CrdtStateSerializer.
 * The secondary constructors build a Present payload from commands, a value or a string-keyed map,
 * and leave the payload's third argument null; EMPTY holds the Empty case. asMapState and
 * asListState unwrap the payload's value and cast its collection, returning null on any mismatch.
 * withCommands and clearCommands return a new state with the command log swapped and the value
 * kept. Equality and hashing depend only on state.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * [CRDTState] holds an optional [CrdtPayload]: the replicated value together with its command log.
 */
@Serializable(with = CrdtStateSerializer::class)
public class CRDTState(@JvmField public val state: OptionalValue<CrdtPayload>) {
  public constructor(payload: CrdtPayload) : this(OptionalValue.Present(payload))
  public constructor(
    commands: List<Command>?,
    value: CrdtValue?,
  ) : this(CrdtPayload(commands, value, null))

  public constructor(value: CrdtValue) : this(CrdtPayload(null, value, null))

  public constructor(map: Map<String, CRDTState>) : this(CrdtPayload(null, CrdtValue.StringKeyedValue(map), null))

  public companion object {
    @JvmField
    public val EMPTY: CRDTState = CRDTState(OptionalValue.Empty)

    public fun serializer(): TypeSerializer<CRDTState> = CrdtStateSerializer
  }

  @Suppress("UNCHECKED_CAST")
  public fun <K : Comparable<K>> asMapState(): CrdtCollection.MapCollection<K>? {
    val c = state.valueOrNull()?.value

    return when (c) {
      is CrdtValue.CollectionValue -> (c.collection as? CrdtCollection.MapCollection<K>)
      else -> null
    }

  }

  @Suppress("UNCHECKED_CAST")
  public fun <K> asListState(): CrdtCollection.ListCollection<K>? {
    val c = state.valueOrNull()?.value

    // Unlike asMapState, it looks inside StringKeyedValue and TypedValue rather than
    // CollectionValue.
    return when (c) {
      is CrdtValue.StringKeyedValue -> (c.collection as? CrdtCollection.ListCollection<K>)
      is CrdtValue.TypedValue -> (c.collection as? CrdtCollection.ListCollection<K>)
      else -> null
    }

  }

  /**
   * Clears current post commit log
   */
  public fun clearCommands(): CRDTState = withCommands(null)

  /**
   * Replaces post commit log with [cmds]
   */
  public fun withCommands(cmds: List<Command>?): CRDTState =
    CRDTState(state.map(CommandsReplacer(cmds)))

  /**
   * Rebuilds each payload with the new commands and the old value; the third payload field is
   * reset to null.
   */
  private class CommandsReplacer(private val cmds: List<Command>?) : (CrdtPayload) -> CrdtPayload {
    override fun invoke(value: CrdtPayload): CrdtPayload =
      CrdtPayload(cmds, value.value, null)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CRDTState) return false
    if (state != other.state) return false

    return true
  }

  override fun hashCode(): Int {
    return state.hashCode()
  }

  override fun toString(): String {
    return "CRDTState(state=$state)"
  }

}
