/*
 * Login event listener that does nothing, for callers that must pass a listener.
 */
package unnamed

internal object NoOpLoginEventListener : (LoginEvent) -> Unit {

    override fun invoke(it: LoginEvent) {}
}
