/*
 * Exposes zero, returned by begin, as the shared INITIAL constant.
 */
package unnamed

inline fun begin(): Int = 0

interface BeginMarker {
    companion object {
        val INITIAL = begin()
    }
}
