package unnamed

import android.graphics.Typeface
import android.text.Spannable

/**
 * Applies the typeface resolved from a span style to a range of the given spannable.
 *
 * @param spannable The text that receives the typeface span.
 * @param resolveTypeface Resolves the typeface from family, weight, style and synthesis.
 */
class FontAttributeSpanLambda(
    private val spannable: Spannable,
    private val resolveTypeface: QuadFunction<TypefaceFamily?, TypefaceWeight, TypefaceStyle, TypefaceSynthesis, Typeface>,
) : ComposeAlignment<TextSpanStyle, Int, Int> {
    override fun invoke(
        spanStyle: TextSpanStyle,
        start: Int,
        end: Int,
    ) {
        // Unset attributes fall back to Normal weight, a style value of 0 and a synthesis value of
        // 1.
        val typeface =
            resolveTypeface.invoke(
                spanStyle.fontFamily,
                spanStyle.fontWeight ?: TypefaceWeight.Normal,
                TypefaceStyle(spanStyle.fontStyle?.value ?: 0),
                TypefaceSynthesis(spanStyle.fontSynthesis?.value ?: 1),
            )
        spannable.setSpan(
            CustomTypefaceSpan(typeface),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
