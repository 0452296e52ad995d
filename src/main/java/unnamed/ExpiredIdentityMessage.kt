/*
 * Builds, only when invoked, the log text for an identity not persisted past its expiry; a null
 * priority shows Lowest and a null expiry shows Never.
 */
package unnamed

import java.util.Date

class ExpiredIdentityMessage(private val tag: String, private val identity: String, private val priority: Int?, private val expiry: Date?) : () -> String {
    override fun invoke() = "Unable to persist identity due to being past expiry for $tag: $identity - priority ${priority ?: "Lowest"}; expires ${expiry ?: "Never"}"
}
