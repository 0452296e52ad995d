/*
 * Picks styling values from the current content color and from whether LocalQualityColors reports
 * a light palette, both read inside composition.
 */
package unnamed

import androidx.compose.runtime.Composable

object ColorProvider : ParamResolver {
    @Composable
    override fun resolveStyle(): ComposeAlignmentValue {
        val contentColor = LocalContentColor.current.value
        val isLight = LocalQualityColors.current.isLight().let { isLight ->
            if (isLight) {
                // The threshold is strict: in a light palette, 0.7 selects lightHighLuminance
                // while exactly 0.5 selects lightLowLuminance.
                if (contentColor.contentColorFor() > .5) {
                    AlignmentDefaults.lightHighLuminance
                } else {
                    AlignmentDefaults.lightLowLuminance
                }
            } else {
                AlignmentDefaults.dark
            }
        }
        return isLight
    }

    @Composable
    override fun resolveSize(): Long {
        val contentColor = LocalContentColor.current.value
        val isLight = LocalQualityColors.current.isLight()
        val i = contentColor.contentColorFor()
        // Only a dark palette with a value below 0.5 swaps in darkFallback; at exactly 0.5 the
        // content color is kept.
        val horizontalAlignment2 = if (!isLight && i < .5) {
            ColorValue.darkFallback
        } else {
            contentColor
        }
        return horizontalAlignment2
    }
}
