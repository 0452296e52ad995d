/*
 * Sets a Paint's blend mode from an Int code via toAndroidBlendMode.
 */
package unnamed

import android.graphics.Paint

internal object PaintBlendModeHelper {
    fun setBlendMode(paint: Paint, blendMode: Int) {
        paint.blendMode = toAndroidBlendMode(blendMode)
    }
}
