/*
 * Predicate that matches a pair whose key equals the stored user id; the session id is not
 * compared.
 */
package unnamed

private class UserSessionMatcher(private val userIdAndSessionId: UserIdAndSessionId) :
    Function1<KeyValuePair<*, *>, Boolean> {
    override fun invoke(it: KeyValuePair<*, *>): Boolean {
        return userIdAndSessionId.userId == it.key
    }
}
