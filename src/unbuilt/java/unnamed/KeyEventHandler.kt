/*
 * A modifier node that wraps each Android KeyEvent in a ComposeKeyEvent and hands it to the
 * preview or normal handler. A null handler reports the event as not consumed (false). Both
 * handlers are vars and can be replaced at any time.
 */
package unnamed

import android.view.KeyEvent

class KeyEventHandler(
    var onPreviewKeyEvent: ((ComposeKeyEvent) -> Boolean)?,
    var onKeyEvent: ((ComposeKeyEvent) -> Boolean)?,
) : ModifierNode(), KeyInputNode {
    override fun onKeyEvent(event: KeyEvent): Boolean =
        onKeyEvent?.invoke(ComposeKeyEvent(event)) ?: false

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean =
        onPreviewKeyEvent?.invoke(ComposeKeyEvent(event)) ?: false
}
