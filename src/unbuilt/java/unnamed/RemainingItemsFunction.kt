/*
 * Builds a command sized by the distance from the previous character index to the selection end,
 * or returns null when there is no previous character.
 */
package unnamed

internal object RemainingItemsFunction : Function1<TextSelectionState, DeleteSurroundingTextCommand?> {
    override fun invoke(it: TextSelectionState): DeleteSurroundingTextCommand? {
        val textFieldState = it
        val insertHeadingItemCount = textFieldState.previousCharacterIndex() ?: return null
        // For example, selection end 7 and previous index 5 give the arguments (2, 0).
        val remainingItemsCount = textFieldState.selection.end - insertHeadingItemCount
        return DeleteSurroundingTextCommand(remainingItemsCount, 0)
    }
}
