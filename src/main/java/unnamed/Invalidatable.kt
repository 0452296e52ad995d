package unnamed

/**
 * Something that can be invalidated.
 */
interface Invalidatable
{
    fun invalidate()
}
