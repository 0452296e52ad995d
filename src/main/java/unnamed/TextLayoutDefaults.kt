/*
 * Holds the default text layout settings: normal alignment, and a direction heuristic that uses
 * the first strong character and falls back to left-to-right.
 */
package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

internal object TextLayoutDefaults {
    val DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL
    val DEFAULT_TEXT_DIRECTION: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
}
