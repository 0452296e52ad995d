/*
 * Serializes char arrays one element at a time: reading appends each decoded char to a growable
 * builder, and writing emits the first size chars by index.
 */
package unnamed

internal object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(CharSerializer) {
    override fun CharArray.collectionSize(): Int = size
    override fun empty(): CharArray = CharArray(0)

    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: CharArrayBuilder,
        checkIndex: Boolean
    ) {

        val value = decoder.decodeCharElement(descriptor, index)
        // Grow the buffer before writing so the post-incremented position stays inside it.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: CharArray,
        size: Int
    ) {
        // Only indices below size are written, so spare capacity past size in content is not
        // emitted.
        for (index in 0 until size) {
            encoder.encodeCharElement(descriptor, index, content[index])
        }
    }

}
