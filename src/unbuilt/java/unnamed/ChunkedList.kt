package unnamed

internal interface ChunkedList<out T> {
    val count: Int

    /**
     * Iterates over the ChunkedList collection, calling [action] for each chunk of items between [start] and [end]
     */
    fun forEachChunk(start: Int, end: Int, action: Function1<Chunk<T>, Unit2>)

    operator fun get(index: Int): Chunk<T>

    class Chunk<out T>(
        val startIndex: Int,
        val size: Int,
        val value: T
    ) {
        // Every chunk covers at least one item from a non-negative index. Violations throw
        // IllegalArgumentException.
        init {
            require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
            require(size > 0) { "size should be >0, but was $size" }
        }
    }
}
