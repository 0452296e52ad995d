/*
 * Holds one shared BooleanState built with false, used as a default instance.
 */
package unnamed

internal object Defaults {
    val DEFAULT_INSTANCE = BooleanState(false)
}
