/*
 * Reacts to focus changes. On gaining focus it pins the container and launches FocusGainedJob. On
 * losing focus it releases the pin and launches FocusLostJob.
 */
package unnamed

import kotlinx.coroutines.launch

class FocusPinHandler(
    val pinnableContainer: Pinnable?,
    val scope: ScopeProvider,
    val isFocused: MutableFlag<Boolean>,
    val pinHandle: MutableFlag<Pinnable.Handle?>,
    val focusedInteraction: MutableFlag<InteractionFocus?>,
    val interactionSource: InteractionEmitter?,
    val bringIntoViewRequester: SuspendAction
) : OneArgFunction<FocusInfo, Unit2> {
    override operator fun invoke(p1: FocusInfo): Unit2 {
        val focusState = p1.hasFocus()
        isFocused.update(focusState)
        if (FocusableSupport.readFocus(isFocused)) {
            // With no container the stored handle becomes null.
            pinHandle.update(pinnableContainer?.pin())
            scope.launch(block = FocusGainedJob(focusedInteraction, interactionSource, bringIntoViewRequester, null))
        } else {
            // The old handle is released before it is cleared, so the pin is not held after focus
            // leaves.
            pinHandle.value?.release()
            pinHandle.update(null)
            scope.launch(block = FocusLostJob(focusedInteraction, interactionSource, null))
        }
        return Unit2.VALUE
    }
}
