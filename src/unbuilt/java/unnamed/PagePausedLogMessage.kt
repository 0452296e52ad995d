/*
 * Builds, only when invoked, a log line naming the paused page's view id.
 */
package unnamed

class PagePausedLogMessage(private val pageTracker: PageTracker) : () -> String {
    override fun invoke() = "Page paused (id: ${pageTracker.viewId})"
}
