/*
 * Implements Logger by discarding every message and throwable it receives.
 */
package unnamed

public class NoOpLogger : Logger {
  override fun log(message: String, throwable: Throwable?) {
    // no-op
  }
}
