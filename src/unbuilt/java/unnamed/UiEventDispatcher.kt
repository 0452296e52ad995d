/*
 * Callback that sends ReturnResult when the login state's email is non-empty, and FinishScreen
 * otherwise, on every invocation.
 */
package unnamed

internal class UiEventDispatcher(
    private val uiState: LoginUiState,
    private val onEvent: (LoginEvent) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        if (uiState.email.isNotEmpty()) {
            onEvent(LoginEvent.ReturnResult)
        } else {
            onEvent(LoginEvent.FinishScreen)
        }
    }
}
