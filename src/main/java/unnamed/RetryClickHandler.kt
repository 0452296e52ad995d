/*
 * A zero-argument callback that sends LoginEvent.Back to the given event handler.
 */
package unnamed

class RetryClickHandler(val onEvent: (LoginEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(LoginEvent.Back)
    }
}
