/*
 * A kotlinx.serialization serializer that maps a Kotlin Boolean directly to the format's primitive
 * boolean, under a descriptor named kotlin.Boolean.
 */
package unnamed

internal object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
