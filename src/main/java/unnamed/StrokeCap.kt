/*
 * Int-backed stroke cap whose toString names codes 0 to 2 and prints Unknown otherwise.
 */
package unnamed

inline class StrokeCap(internal val value: Int) {

    override fun toString(): String {
        return when (value) {
            0 -> "Butt"
            1 -> "Round"
            2 -> "Square"
            else -> "Unknown"
        }
    }
}
