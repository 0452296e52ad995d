/*
 * Maps key events to editor commands by checking modifier states in a fixed priority order
 * (Shift+Ctrl, then Ctrl, then Shift, then Alt), and hands any unmatched event to a default
 * mapping whose shortcut modifier is Ctrl.
 */
package unnamed

object EditorKeyMapping {
    private val defaultMapping = KeyMappingImpl(WrappedKeyEvent::isCtrlPressed)

    /**
     * A null from the chosen branch falls through to defaultMapping; for example, Shift+Ctrl with
     * KEY_36 picks the first branch, gets null there, never reaches the Ctrl branch, and so uses
     * the default.
     */
    val keyMapping: KeyMapping =
        KeyMapping { event ->
            when {
                // Has to come before the plain Ctrl branch, because that branch would also match
                // Shift+Ctrl.
                event.nativeKeyEvent.isShiftPressed && event.isCtrlPressed -> when (event.key) {
                    KeyCodes.KEY_21 -> KeyCommand.SELECT_LEFT_WORD
                    KeyCodes.KEY_22 -> KeyCommand.SELECT_RIGHT_WORD
                    KeyCodes.KEY_19 -> KeyCommand.SELECT_PREV_PARAGRAPH
                    KeyCodes.KEY_20 -> KeyCommand.SELECT_NEXT_PARAGRAPH
                    else -> null
                }
                event.isCtrlPressed -> when (event.key) {
                    KeyCodes.KEY_21 -> KeyCommand.LEFT_WORD
                    KeyCodes.KEY_22 -> KeyCommand.RIGHT_WORD
                    KeyCodes.KEY_19 -> KeyCommand.PREV_PARAGRAPH
                    KeyCodes.KEY_20 -> KeyCommand.NEXT_PARAGRAPH
                    KeyCodes.KEY_36 -> KeyCommand.DELETE_PREV_CHAR
                    KeyCodes.KEY_112 -> KeyCommand.DELETE_NEXT_WORD
                    KeyCodes.KEY_67 -> KeyCommand.DELETE_PREV_WORD
                    KeyCodes.KEY_73 -> KeyCommand.DESELECT
                    else -> null
                }
                event.nativeKeyEvent.isShiftPressed -> when (event.key) {
                    KeyCodes.KEY_122 -> KeyCommand.SELECT_HOME
                    KeyCodes.KEY_123 -> KeyCommand.SELECT_END
                    else -> null
                }
                // Reached only when neither Ctrl nor Shift is down, so Alt+Shift is handled by the
                // Shift branch.
                event.nativeKeyEvent.isAltPressed -> when (event.key) {
                    KeyCodes.KEY_67 -> KeyCommand.DELETE_FROM_LINE_START
                    KeyCodes.KEY_112 -> KeyCommand.DELETE_TO_LINE_END
                    else -> null
                }
                else -> null
            } ?: defaultMapping.map(event)
        }
}
