/*
 * Internal contract for a resource that reports a count and can be released.
 */
package unnamed

internal interface IndexedResource {
    fun release()
    val count: Int
}
