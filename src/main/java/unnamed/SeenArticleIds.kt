package unnamed

/** The ids of the last [capacity] articles seen, oldest dropped first. */
class SeenArticleIds(private val capacity: Int) {
    private val ids = LinkedHashSet<Long>()

    fun add(id: Long) {
        ids.remove(id)
        ids.add(id)
        while (ids.size > capacity) ids.remove(ids.first())
    }

    operator fun contains(id: Long): Boolean = id in ids
}
