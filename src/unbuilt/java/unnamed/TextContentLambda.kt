/*
 * A composable body that picks a content alpha from the theme's lightness and the luminance of the
 * current content color. It provides that alpha and then runs the wrapped text content with the
 * dirty flags it was built with.
 */
package unnamed

internal class TextContentLambda(
    private val text: (ComposeScope, Int) -> Unit,
    private val dirty: Int
) : (ComposeScope, Int) -> Unit {
    override fun invoke(composer: ComposeScope, changed: Int) {
        // When the change flags masked with 11 equal 2 and the composer is skipping, the group
        // jumps to its end and nothing below runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val providedValues = arrayOfNulls<ProvidedLocalValue<*>>(1)
        val contentAlphaLocal = ContentAlphaLocals.localContentAlpha
        composer.startReplaceableGroup(1999054879)
        composer.startReplaceableGroup(-1528360391)
        // In a light theme, luminance 0.5 or less gives 0.74; in a dark theme, 0.5 or more gives
        // 0.74. So white text on a dark theme gets 0.74, while black text gets 0.6.
        val contentColor = composer.consume(ContentColorLocals.localContentColor).value
        // Alpha depends on whether the theme is light and on the luminance of the content color
        val alpha = if (
            if (composer.consume(ColorsLocals.localColors).isLight) !(ColorValue.luminance(contentColor) > 0.5)
            else !(ColorValue.luminance(contentColor) < 0.5)
        ) 0.74f else 0.6f
        // The two groups opened above are closed in reverse order, which keeps starts and ends
        // balanced.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        providedValues[0] = contentAlphaLocal.provides(alpha)
        LocalValueProvider.provideValues(providedValues, ComposableLambdas.composableLambda(composer, 2115920639, true, ConsumableScopeCancellationStateLambda(this.text, this.dirty)), composer, 56)
    }
}
