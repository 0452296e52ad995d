/*
 * Leading-margin span that adds no indent; when drawing the last line of a layout that
 * LayoutChecks says needs an offset, it translates the canvas horizontally by that line's start
 * plus width.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 *  Bu sınıf, bir metnin son satırında bir margin oluşturur.
 */

internal class LastLineMarginSpan : LeadingMarginSpan {

    /**
     * Zero for every line, so the span's only effect is the translation done while drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // A layout is needed to locate the line and a paint to measure it, so without either
        // nothing happens.
        if (layout == null || p == null) {
            return
        }
        val line = layout.getLineForOffset(start)
        // Only the final line qualifies; in a three-line layout that is index 2.
        val isLastLine = line == layout.lineCount - 1

        // Metinin son ile "şu anki" satırı aynı mı?
        if (isLastLine && LayoutChecks.needsOffset(
                layout,
                line,
            )
        ) {
            val lineStart = LineMetrics.lineStart(layout, line, p)
            val lineWidth = LineMetrics.lineWidth(layout, line, p)

            // Bu width 0 ise span'e ihtiyacımız yok.
            val lineEnd = lineStart + lineWidth
            // A line starting at 10 with width 40 shifts the canvas by 50; a sum of exactly zero
            // leaves it untouched.
            if (lineEnd != 0f) {
                c!!.translate(lineEnd, 0f)
            }
        }
    }

}
