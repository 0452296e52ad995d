/*
 * Turns styled text into an Android SpannableString by copying the plain text and then laying
 * platform spans over it. Each span style range adds color, size, typeface style, underline or
 * strikethrough, horizontal scale, letter spacing and background over its own start and end.
 * Annotations are then read in two passes: speech annotations become verbatim TTS spans and URL
 * annotations become URLSpans, each only when its range intersects the whole text. Every span is
 * set exclusive-exclusive, so text inserted at a span's edge is not taken into it.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

fun toSpannableString(
    text: StyledText,
    density: ScreenDensity,
    fontFamilyResolver: FontSet.Resolver
): SpannableString {
    val spannable = SpannableString(text.text)
    text.spanStyles?.let { spanStyles ->
        for (index in 0 until spanStyles.size) {
            val range = spanStyles[index]
            // The cast throws ClassCastException if a range's item is not SpanAttributes.
            val item = range.item as SpanAttributes

            val start = range.start
            val end = range.end

            val color = item.color()
            val fontSize = item.fontSize
            val fontWeight = item.fontWeight
            val fontStyle = item.fontStyle
            val fontFamily = item.transform
            val letterSpacing = item.spacing
            val background = item.background

            val textDecoration = item.decoration

            val brush = if (ColorValue.sameColor(color, item.color())) {
                item.foreground
            } else if (color != ColorValue.UNSPECIFIED) {
                SolidColorStyle(color)
            } else ForegroundStyle.None

            SpanSetters.setColor(spannable, brush.color(), start, end)
            SpanSetters.setFontSize(spannable, fontSize, density, start, end)
            // A StyleSpan is added when either weight or style is given. The missing one falls
            // back to FontWeightValue.DEFAULT or to style value 0, so a range with only a style
            // still gets a span.
            if (fontWeight != null || fontStyle != null) {
                val style = TypefaceStyles.styleOf(
                    fontWeight ?: FontWeightValue.DEFAULT,
                    fontStyle?.value ?: 0
                )
                spannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Underline and line-through are checked separately, so a decoration holding both
            // yields two spans over the same range.
            if (textDecoration != null) {
                if (textDecoration.contains(Decoration.UNDERLINE)) {
                    spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (textDecoration.contains(Decoration.LINE_THROUGH)) {
                    spannable.setSpan(
                        StrikethroughSpan(),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Only the transform's horizontal scale is carried over, as a ScaleXSpan.
            if (fontFamily != null) {
                spannable.setSpan(
                    ScaleXSpan(
                        fontFamily.scaleX
                    ),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            SpanSetters.setSpacing(spannable, letterSpacing, start, end)
            SpanSetters.setBackground(spannable, background, start, end)
        }
    }
    // Speech annotations that do not intersect 0 to length are dropped. Of those kept, only
    // VerbatimAnnotation is handled, and any other SpeechAnnotation subtype throws
    // NoWhenBranchMatchedException.
    text.annotations
        ?.filter { it.item is SpeechAnnotation && TextRanges.intersects(0, text.length(), it.start, it.end) }
        ?.forEach {
            val annotation = it.item as SpeechAnnotation
            val start = it.start
            val end = it.end
            val span = when (annotation) {
                is VerbatimAnnotation -> TtsSpan.VerbatimBuilder(annotation.verbatim).build()
                else -> throw NoWhenBranchMatchedException()
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    // URL annotations pass the same intersection test and are set after the speech spans, each as
    // a URLSpan holding the annotation's url.
    text.annotations
        ?.filter {
            it.item is UrlAnnotation && TextRanges.intersects(
                0,
                text.length(),
                it.start,
                it.end
            )
        }
        ?.forEach {
            val annotation = it.item as UrlAnnotation
            val start = it.start
            val end = it.end
            val span = URLSpan(annotation.url)
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    return spannable
}
