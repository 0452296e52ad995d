/*
 * Matches session records whose userId equals the first element of the given pair.
 */
package unnamed

class UserSessionPredicate(
    private val userIdAndSessionId: IdPair<String, String>
) : (SessionRecord) -> Boolean {
    override fun invoke(record: SessionRecord): Boolean {
        return userIdAndSessionId.first == record.userId
    }
}
