/*
 * Callback that sends LoginEvent.Back to its handler each time it is invoked.
 */
package unnamed

class EmitEventAction(private val onEvent: (LoginEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(LoginEvent.Back)
    }
}
