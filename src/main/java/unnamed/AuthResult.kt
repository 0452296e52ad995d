/*
 * Authentication outcome: still pending, failed with an error, or succeeded with code, token,
 * state and user.
 */
package unnamed

sealed class AuthResult {

    object Pending : AuthResult()

    data class Failure(
        val error: Throwable
    ) : AuthResult()

    data class Success(
        val code: String,
        val id_token: String,
        val state: String,
        val user: String
    ) : AuthResult()
}
