/*
 * Encodes a pair by combining its two component states through the monoid factory. Decodes from a
 * state map whose "a" and "b" entries go to the component decoders, falling back to freshly
 * created defaults when there is no map.
 */
package unnamed

internal class PairCodec<A, B>(
    private val monoidFactory: MonoidFactory,
    private val aCodec: LazyCodec<A>,
    private val bCodec: LazyCodec<B>,
    private val aDefault: LazyCodec<A>,
    private val bDefault: LazyCodec<B>
) : StateCodec<KeyValuePair<A, B>> {

    override fun encode(value: CodecInput, keys: CodecKeys): CRDTState = monoidFactory.combineStates(
        aCodec.codec().encode(value, keys),
        bCodec.codec().encode(value, keys)
    )

    override fun decode(state: CRDTState?, keys: CodecKeys): KeyValuePair<A, B> {

        val rec = if (state != null) StateMaps.asMap(state) else null

        // When state is null or StateMaps.asMap returns null, both halves come from the default
        // factories. A missing "a" or "b" key passes null to that half's decoder.
        return if (rec != null) {
            KeyValuePair(
                aDefault.codec().decode(rec["a"] as CRDTState?, keys),
                bDefault.codec().decode(rec["b"] as CRDTState?, keys)
            )
        } else {
            KeyValuePair(
                aDefault.defaultFactory().create(),
                bDefault.defaultFactory().create()
            )
        }
    }
}
