/*
 * Text layout callback that ignores its argument; ClickableText uses it when onTextLayout is
 * defaulted.
 */
package unnamed

internal val NoOpTextLayoutListener: (TextLayoutResult) -> Unit = {}
