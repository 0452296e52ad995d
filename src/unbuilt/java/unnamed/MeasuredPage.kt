/*
 * Contract for a measured page: its size and integer positions by key.
 */
package unnamed

internal interface MeasuredPage {
    val positions: Map<MeasureKey, Int>
    val width: Int
    val height: Int

    fun clear()
}
