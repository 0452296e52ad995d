/*
 * Exposes a minimum and a maximum float value plus an active flag.
 */
package unnamed

interface SizeProvider2 {
    val minValue: Float

    val maxValue: Float

    val isActive: Boolean
}
