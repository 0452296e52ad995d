package unnamed

internal class SizeTransitionLambda(
    private val sizeAnimationModifier: SlideOffsetModifier,
    private val measuredSize: Long
) : Function1<VisibilityState, PackedOffset> {

    /**
     * Picks the offset for the target state: the slide-in offset before entering,
     * no offset while visible and the slide-out offset after exiting.
     */
    override fun invoke(segment: VisibilityState): PackedOffset {
        // A missing slide-in or slide-out transition falls back to a zero offset. Both offsets are
        // computed on every call, whatever the state.
        val enter = sizeAnimationModifier.slideIn.value?.slideOffset?.invoke(PackedSize(measuredSize)) ?: PackedOffset.Zero
        val exit = sizeAnimationModifier.slideOut.value?.slideOffset?.invoke(PackedSize(measuredSize)) ?: PackedOffset.Zero
        return when (segment) {
            VisibilityState.BeforeEnter -> enter
            VisibilityState.Visible -> PackedOffset.Zero
            VisibilityState.AfterExit -> exit
        }
    }
}
