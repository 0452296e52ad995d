package unnamed

/**
 * Builds a [VectorizedResult] from the given converter.
 */
interface FlowTransformer<T> {
    /**
     * Declared as an extension, so implementations call it as converter.transform().
     */
    fun <V : VectorValue> (ValueConverter<T, V>).transform(): VectorizedResult<V>
}
