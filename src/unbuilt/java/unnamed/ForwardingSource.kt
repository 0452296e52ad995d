/*
 * Base for sources that pass reads, timeouts and closing to a wrapped delegate; subclasses
 * override single calls to intercept them.
 */
package unnamed

import java.io.IOException

/**
 * A source which forwards all calls to another source.
 */
abstract class ForwardingSource(
  @get:JvmName("delegate") val delegate: Source
) : Source {
  /**
   * Returns the same delegate as the property.
   */
  fun _deprecated_delegate(): Source = delegate

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

  override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() = delegate.close()

  override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
