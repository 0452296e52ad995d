/*
 * Callback that acts on an operation result. On IAM_SYNCED it publishes an updated identity
 * message and launches UpdatesAddedMessage. On any other result it publishes an expired message
 * and launches RefreshRecycledToken.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.launch

/**
 * Publishes an identity message for the operation result and launches the matching
 * coroutine block in the store's scope.
 */
internal class TagUpdateLambda(
    private val outer: IdentityStore,
    private val tag: String,
    private val identity: String,
    private val priority: Int?,
    private val expiry: Date
) : (IdentityStore.Operation?) -> Unit {

    override fun invoke(
        batchResult: IdentityStore.Operation?
    ) {
        // A null result falls into else, so it is handled like any result other than IAM_SYNCED.
        when (batchResult) {
            IdentityStore.Operation.IAM_SYNCED -> {
                outer.messageBus.publish(null, UpdatedIdentityMessage(tag, identity, priority, expiry))

                outer.scope.launch(block = UpdatesAddedMessage(outer, identity, tag, priority, expiry, null))
            }

            else -> {
                outer.messageBus.publish(null, ExpiredIdentityMessage(tag, identity, priority, expiry))

                outer.scope.launch(block = RefreshRecycledToken(outer, identity, tag, priority, expiry, null))
            }
        }
    }
}
