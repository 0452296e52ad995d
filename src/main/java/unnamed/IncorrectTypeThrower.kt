/*
 * A zero-argument function that always throws IllegalArgumentException naming the held value.
 */
package unnamed

class IncorrectTypeThrower(val it: Any?) : () -> Nothing {
    override operator fun invoke(): Nothing {
        throw IllegalArgumentException("queryIds is returning an incorrect type: $it")
    }
}
