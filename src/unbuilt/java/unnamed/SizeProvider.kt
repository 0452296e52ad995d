package unnamed

/**
 * Provides a width and a height, and a width and a height for a given [f42] value.
 */
internal interface SizeProvider {
    val width: Float
    val height: Float

    fun getWidthFor(coroutineContext: f42): Float
    fun getHeightFor(coroutineContext: f42): Float
}
