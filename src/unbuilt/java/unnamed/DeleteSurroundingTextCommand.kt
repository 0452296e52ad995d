package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Deletes a string surrounding the current cursor.
 *
 * @param lengthBeforeCursor The number of characters before the cursor to be deleted. Must be
 * non-negative.
 * @param lengthAfterCursor The number of characters after the cursor to be deleted. Must be
 * non-negative.
 */
data class DeleteSurroundingTextCommand(
    val lengthBeforeCursor: Int,
    val lengthAfterCursor: Int,
) : EditCommand {

    /**
     * A negative length throws IllegalArgumentException at construction.
     */
    init {
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative," +
                " were $lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    /**
     * Executes the command on the given [EditingBuffer].
     */
    override fun apply(buffer: EditingBuffer) {
        val cursorPosition = buffer.cursor
        // Text after the cursor goes first and its end is clamped to the buffer length. For
        // example, cursor 8, length 10 and lengthAfterCursor 5 delete 8 to 10.
        buffer.delete(
            start = cursorPosition,
            end = min(cursorPosition + lengthAfterCursor, buffer.length)
        )
        // The start clamps at 0: selectionStart 2 with lengthBeforeCursor 5 deletes 0 to 2.
        buffer.delete(
            start = max(0, buffer.selectionStart - lengthBeforeCursor),
            end = buffer.selectionStart
        )
    }
}
