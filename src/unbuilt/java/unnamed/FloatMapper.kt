package unnamed

/**
 * Maps a [Float] through the lambda currently held by [lambdaState].
 */
class FloatMapper(
    private val lambdaState: State<(Float) -> Float>
) : (Float) -> Float {
    /**
     * The lambda is read on every call, so replacing the state's lambda takes effect without a new
     * mapper.
     */
    override fun invoke(p1: Float): Float = lambdaState.value(p1)
}
