/*
 * Wraps a generated serializer in a NamedSerializer under the given name; that serializer throws
 * IllegalStateException when asked for its descriptor, to serialize or to deserialize.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal fun <T : Any> createUnsupportedSerializer(name: String, serializer: KSerializer<T>): SerialDescriptor {
    return NamedSerializer(
        name = name,
        serializer = object : GeneratedSerializer<T> {
            // Reading this property always throws, so any code that asks the wrapper for its
            // descriptor fails.
            override val descriptor: SerialDescriptor
                get() = throw IllegalStateException("unsupported")

            // Reports the given serializer as the single child, so child metadata stays available
            // even though the serializer's own operations all throw.
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(serializer)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SerializerArrays.EMPTY
            }

            override fun deserialize(decoder: Decoder): T {
                throw IllegalStateException("unsupported")
            }

            override fun serialize(encoder: Encoder, value: T) {
                throw IllegalStateException("unsupported")
            }
        }
    )
}
