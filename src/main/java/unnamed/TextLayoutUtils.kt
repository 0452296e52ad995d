/*
 * Static helper that applies a justification mode to a StaticLayout builder.
 */
package unnamed

import android.text.StaticLayout

object TextLayoutUtils {
    @JvmStatic
    fun setJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
