/*
 * Animates progress down to 0 with the given spec, from suspending code.
 */
package unnamed

internal suspend fun IndicatorState.outgoingFade(
    outgoingAnimationSpec: FlowTransformer<Float>
) {
    progress.animateTo(
        targetValue = 0f,
        animationSpec = outgoingAnimationSpec
    )
}
