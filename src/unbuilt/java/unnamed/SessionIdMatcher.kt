/*
 * Predicate that is true when a record's sessionId equals the wrapped UserIdAndSessionId's value,
 * compared with equals.
 */
package unnamed

internal class SessionIdMatcher(private val userIdAndSessionId: UserIdAndSessionId) : (SessionRecord) -> Boolean {

    override fun invoke(record: SessionRecord): Boolean =
        record.sessionId == userIdAndSessionId.value
}
