/*
 * Pairs each incoming list with the fixed user and session id.
 */
package unnamed

class UserSessionMapper(private val userIdAndSessionId: UserIdAndSessionId) : (List<Any?>) -> Pair<UserIdAndSessionId, List<Any?>> {
  override fun invoke(it: List<Any?>): Pair<UserIdAndSessionId, List<Any?>> {
    return userIdAndSessionId to it
  }
}
