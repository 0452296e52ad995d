/*
 * Builds platform Magnifier widgets for a style and wraps each in a handle that repositions it.
 * The default style uses the plain constructor; any other style goes through the builder, skipping
 * an unspecified size or any NaN value so the platform default stays for that setting.
 */
package unnamed

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

internal object MagnifierPlatform : MagnifierFactory {
    /**
     * Reports support unconditionally, with no API level check here.
     */
    override val isSupported: Boolean
        get() {
            return true
        }

    override fun create(style: MagnifierStyle, view: View, density: Density, zoom: Float): MagnifierHandle {
        return if (style == MagnifierStyle.Default) {
            ApiMagnifier(Magnifier(view))
        } else {
            with(density) {
                // Style dimensions are converted to pixels through density, and the size is
                // rounded to whole pixels, e.g. 100.6 becomes 101.
                val size = style.size.toSize()
                val cornerRadius = style.cornerRadius.toPx()
                val elevation = style.elevation.toPx()
                val builder = Magnifier.Builder(view)
                if (size != Size.Unspecified) {
                    builder.setSize(size.width.roundToInt(), size.height.roundToInt())
                }
                if (!cornerRadius.isNaN()) {
                    builder.setCornerRadius(cornerRadius)
                }
                if (!elevation.isNaN()) {
                    builder.setElevation(elevation)
                }
                if (!zoom.isNaN()) {
                    builder.setInitialZoom(zoom)
                }
                // Clipping is always set from the style, unlike the optional settings above.
                builder.setClippingEnabled(style.clippingEnabled)
                ApiMagnifier(builder.build())
            }
        }
    }

    internal class ApiMagnifier(magnifier: Magnifier) : BaseMagnifier(magnifier) {
        /**
         * A NaN zoom leaves the current zoom; an unspecified magnifier center uses the
         * two-argument show, letting the platform place the magnifier.
         */
        override fun update(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {
            if (!zoom.isNaN()) {
                magnifier.zoom = zoom
            }
            if (magnifierCenter.isSpecified) {
                magnifier.show(
                    sourceCenter.x,
                    sourceCenter.y,
                    magnifierCenter.x,
                    magnifierCenter.y
                )
            } else {
                magnifier.show(sourceCenter.x, sourceCenter.y)
            }
        }
    }
}
