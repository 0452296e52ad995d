/*
 * Contract for a value that can report whether it has been initialized yet.
 */
package unnamed

interface LazyValue<out T> {
    val value: T
    fun isInitialized(): Boolean
}
