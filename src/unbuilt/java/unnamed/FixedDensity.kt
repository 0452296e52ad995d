package unnamed

/**
 * [ScaleElement] whose [fontScale] is read from snapshot state that starts at 1.
 */
class FixedDensity : ScaleElement {
    /**
     * [mutableStateOf] is used so that reads of [fontScale] observe changes to this state
     */
    val fontScaleState: MutableState<Float> = mutableStateOf(1f)
    /**
     * Reads the state on every access, so snapshot readers see later updates.
     */
    override val fontScale: Float get() = fontScaleState.value
}
