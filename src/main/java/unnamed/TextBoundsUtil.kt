/*
 * Fills the given rect with the paint's bounds for text between start and end.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect

fun measureText(paint: Paint, text: CharSequence, start: Int, end: Int, rect: Rect) {
    paint.getTextBounds(text, start, end, rect)
}
