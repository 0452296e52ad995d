/*
 * Requests default focus through the controller, then returns the focus state read from the shared
 * flag.
 */
package unnamed

class RequestFocusAction(
    private val focusRequester: FocusController,
    private val isFocused: MutableFlag<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        focusRequester.request(DefaultFocusRequest)
        return FocusableComposedModifier.readFocusState(isFocused)
    }
}
