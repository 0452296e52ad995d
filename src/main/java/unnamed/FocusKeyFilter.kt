package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/**
 * Key input node that hands events to optional filters. The second constructor
 * argument is ignored; [keyFilter] always starts out null.
 */
internal class FocusKeyFilter(
    var previewFilter: ((KeyEvent) -> Boolean)?,
    @Suppress("UNUSED_PARAMETER") ignoredFilter: ((KeyEvent) -> Boolean)?,
) : Modifier.Node(), KeyInputModifierNode {

    /**
     * The preview filter runs before the focused target handles the event. Returning true consumes
     * the event; a null filter lets it pass on.
     */
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        val filter = previewFilter ?: return false
        return filter.invoke(event)
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        val filter = keyFilter ?: return false
        return filter.invoke(event)
    }

    /**
     * This can be set after construction. While it is null, onKeyEvent returns false and never
     * consumes an event.
     */
    var keyFilter: ((KeyEvent) -> Boolean)? = null
}
