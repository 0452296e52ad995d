package unnamed

/**
 * When hovering is not [enabled], hands the hover state and [interactionSource] to [emitHoverExit].
 */
private suspend fun HoverableResetContinuation(
    enabled: Boolean,
    hoverInteractionDelegate: MutableState<HoverInteraction>,
    interactionSource: MutableInteractionSource
) {
    // When enabled this does nothing, so a current hover stays as it is.
    if (!enabled) {
        emitHoverExit(hoverInteractionDelegate, interactionSource)
    }
}
