/*
 * Builds, on each call, the error message for one user's failed event retrieval.
 */
package unnamed

internal class UserEventsErrorLambda(private val userId: String) : () -> String {
    override fun invoke() = "Error retrieving events for user " + userId
}
