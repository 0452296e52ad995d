/*
 * Span that adds skew to the paint's horizontal skew when drawing and when measuring, so measured
 * widths match drawn text.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TextSkewSpan(@JvmField val skew: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skew
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skew
    }
}
