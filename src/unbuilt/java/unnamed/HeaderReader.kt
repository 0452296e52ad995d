/*
 * Reads header lines from a buffered source into Headers until a blank line. All lines read
 * through this reader draw on a single length budget.
 */
package unnamed

import java.io.IOException

class HeaderReader(private val source: BufferedSource) {
  private var headerLimit = 262144L

  /** Reads header lines until an empty line. */
  @Throws(IOException::class)
  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break

      result.b(line)
    }
    return result.build()
  }

  @Throws(IOException::class)
  fun readLine(): String {
    val line = source.X(headerLimit)
    // The budget shrinks by each line's length, so later reads get a smaller limit. For example, a
    // 100-character line leaves 262044.
    headerLimit -= line.length.toLong()
    return line
  }
}
