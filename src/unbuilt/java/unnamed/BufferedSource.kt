/*
 * Declares a buffered byte reader that is also a ByteSource and a NIO ReadableByteChannel. Callers
 * read bytes, shorts, ints, byte strings, UTF-8 or charset text, lines and decimal longs. They
 * search with indexOf, indexOfElement and rangeEquals, and check availability with request,
 * require and exhausted. The buffer property exposes the underlying SourceBuffer. Reads and
 * searches are declared to throw IOException.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : ByteSource, ReadableByteChannel {
    val buffer: SourceBuffer

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun readByteString(): ByteSequence

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun readAll(sink: ByteSink): Long

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readUtf8Line2(limit: Long): String

    @Throws(IOException::class)
    fun indexOf(bytes: ByteSequence): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteSequence): Boolean

    @Throws(IOException::class)
    fun select(options: SelectOptions): Int

    /**
     * Unlike the other functions, it is not declared to throw IOException; it returns the source
     * as a java.io.InputStream.
     */
    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteSequence

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun indexOfElement(targetBytes: ByteSequence): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readDecimalLong(): Long
}
