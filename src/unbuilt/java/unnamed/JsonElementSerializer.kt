/*
 * Serializes any JSON element by picking the primitive, object or array serializer from its
 * runtime type. Both directions work only with JSON encoders and decoders, so other formats fail.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public object JsonElementSerializer : KSerializer<JsonElement> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement", PolymorphicKind.OPEN
    ) {
        // Each entry is wrapped in defer so its sub-descriptor is built lazily on first use rather
        // than while this object initialises.
        element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
        element("JsonNull", defer { JsonNullSerializer.descriptor })
        element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
        element("JsonObject", defer { JsonObjectSerializer.descriptor })
        element("JsonArray", defer { JsonArraySerializer.descriptor })
    }

    /**
     * The whole element tree is read by the JSON decoder; asJsonDecoder rejects non-JSON decoders.
     */
    override fun deserialize(decoder: Decoder): JsonElement = decoder.asJsonDecoder().decodeJsonElement()

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // Checked before anything is written, so a non-JSON encoder fails without partial output.
        verifyJsonEncoder(encoder)
        // JsonNull is a JsonPrimitive subtype, so it takes the primitive branch.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }
}
