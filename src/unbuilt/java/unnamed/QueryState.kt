/*
 * Serializable snapshot of one query: checksum, CRDT state (EMPTY by default), result and
 * activations.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class QueryState(
    val checksum: String,
    @Serializable(with = CRDTStateSerializer::class)
    val state: CRDTState = CRDTState.EMPTY,
    val result: QueryResult,
    val activations: Map<String, Set<String>>
)
