/*
 * Builds a focusable modifier by driving the composer directly. Each state object sits in its own
 * replaceable group and is created only while its remembered slot is still Empty, so one instance
 * survives recompositions. When enabled, the result chains semantics, bring-into-view, the focus
 * requester, an optional focused-bounds modifier, a focus-change handler and a focus target. When
 * disabled, the result is the plain Modifier. The shared states must be remembered before the
 * effects, the semantics lambda and FocusChangedHandler that all receive them.
 */
package unnamed

import androidx.compose.ui.focus.FocusChangedElement
import androidx.compose.ui.focus.FocusRequesterElement
import androidx.compose.ui.focus.FocusTargetModifierNode
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Body of the composed focusable modifier. The explicit composer groups hold the remembered values.
 */
class FocusableComposedModifier(
    val interactionSource: MutableInteractionSource?,
    val enabled: Boolean
) : LambdaBase(3),
    ComposeAlignment<Any?, Any?, Any?> {
    /**
     * p1 is only cast to check its type, and p3 is read and then discarded; the returned chain
     * starts from Modifier, not from p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as Modifier
        val composer = p2 as ComposerRef
        (p3 as Number).toInt()
        // The outermost group stays open until just before return, on both branches. The next two
        // groups close once the scope is unwrapped, and each remember group below closes before
        // the next one opens.
        composer.startReplaceableGroup(1871352361)
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        var scopeHolder = composer.rememberedValue()
        val empty = ComposerRef.Empty
        // Only on first composition is a composition-bound coroutine scope created and stored, so
        // recompositions reuse the same scope.
        if (scopeHolder === empty) {
            val compositionScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            val holder = CompositionScopeHolder(compositionScope)
            composer.updateRememberedValue(holder)
            scopeHolder = holder
        }
        composer.endReplaceableGroup()
        val scope = (scopeHolder as CompositionScopeHolder).scope
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-492369756)
        // Starts null; this one state object is handed to InteractionSourceEffect, EnabledEffect
        // and FocusChangedHandler.
        var focusedInteractionValue = composer.rememberedValue()
        if (focusedInteractionValue === empty) {
            focusedInteractionValue = mutableStateOf(null)
            composer.updateRememberedValue(focusedInteractionValue)
        }
        composer.endReplaceableGroup()
        val focusedInteraction = focusedInteractionValue as MutableFlag

        composer.startReplaceableGroup(-492369756)
        // Starts false; it selects the pin modifier below and is shared with the pin effect, the
        // semantics and the focus handler.
        var isFocusedValue = composer.rememberedValue()
        if (isFocusedValue === empty) {
            isFocusedValue = mutableStateOf(false)
            composer.updateRememberedValue(isFocusedValue)
        }
        composer.endReplaceableGroup()
        val isFocused = isFocusedValue as MutableFlag

        composer.startReplaceableGroup(-492369756)
        var focusRequesterValue = composer.rememberedValue()
        if (focusRequesterValue === empty) {
            focusRequesterValue = FocusRequester()
            composer.updateRememberedValue(focusRequesterValue)
        }
        composer.endReplaceableGroup()
        val focusRequester = focusRequesterValue as FocusRequester

        composer.startReplaceableGroup(-492369756)
        var bringIntoViewValue = composer.rememberedValue()
        if (bringIntoViewValue === empty) {
            bringIntoViewValue = BringIntoViewRequesterImpl()
            composer.updateRememberedValue(bringIntoViewValue)
        }
        composer.endReplaceableGroup()
        val bringIntoViewRequester = bringIntoViewValue as BringIntoViewRequester

        composer.startReplaceableGroup(511388516)
        // Infix or does not short-circuit, so changed runs for both inputs every time and the
        // composer records both; the effect is rebuilt if either input differs from the last
        // composition.
        val sourceChanged = composer.changed(focusedInteraction) or composer.changed(interactionSource)
        var sourceEffect = composer.rememberedValue()
        if (sourceChanged || sourceEffect === empty) {
            sourceEffect = InteractionSourceEffect(focusedInteraction, interactionSource)
            composer.updateRememberedValue(sourceEffect)
        }
        composer.endReplaceableGroup()
        disposableEffect(interactionSource, sourceEffect as OneArgFunction<*, *>, composer, 0)
        // EnabledEffect is constructed on every composition rather than remembered, and it is
        // keyed on enabled.
        disposableEffect(enabled, EnabledEffect(enabled, scope, focusedInteraction, interactionSource), composer, 0)

        val result: Modifier
        if (enabled) {
            composer.startReplaceableGroup(1407540673)
            val pinModifier: Modifier
            // While focused, the remembered FocusedBoundsModifier joins the chain; otherwise the
            // identity Modifier adds no node.
            if (isFocused.value as Boolean) {
                composer.startReplaceableGroup(-492369756)
                var focusedBounds = composer.rememberedValue()
                if (focusedBounds === empty) {
                    focusedBounds = FocusedBoundsModifier()
                    composer.updateRememberedValue(focusedBounds)
                }
                composer.endReplaceableGroup()
                pinModifier = focusedBounds as Modifier
            } else {
                pinModifier = Modifier
            }
            composer.endReplaceableGroup()
            // Reads the pinnable container from the composition locals; it keys the pin effect
            // below.
            val pinnableContainer = composer.consume(LocalPinnableContainer)

            composer.startReplaceableGroup(-492369756)
            var pinnedHandleValue = composer.rememberedValue()
            // Starts null and is shared only by the pin effect and FocusChangedHandler.
            if (pinnedHandleValue === empty) {
                pinnedHandleValue = mutableStateOf(null)
                composer.updateRememberedValue(pinnedHandleValue)
            }
            composer.endReplaceableGroup()
            val pinnedHandle = pinnedHandleValue as MutableFlag

            composer.startReplaceableGroup(1618982084)
            // All three changed calls always run; a change in any of them rebuilds
            // PinnableContainerEffect.
            val pinChanged = composer.changed(isFocused) or composer.changed(pinnedHandle) or
                composer.changed(pinnableContainer)
            var pinEffect = composer.rememberedValue()
            if (pinChanged || pinEffect === empty) {
                pinEffect = PinnableContainerEffect(pinnableContainer, isFocused, pinnedHandle)
                composer.updateRememberedValue(pinEffect)
            }
            composer.endReplaceableGroup()
            disposableEffect(pinnableContainer, pinEffect as OneArgFunction<*, *>, composer, 0)

            composer.startReplaceableGroup(511388516)
            val semanticsChanged = composer.changed(isFocused) or composer.changed(focusRequester)
            var semanticsProperties = composer.rememberedValue()
            if (semanticsChanged || semanticsProperties === empty) {
                semanticsProperties = FocusSemantics(isFocused, focusRequester)
                composer.updateRememberedValue(semanticsProperties)
            }
            composer.endReplaceableGroup()
            val focusModifier = Modifier
                .semantics(properties = semanticsProperties as OneArgFunction<*, *>)
                .bringIntoViewRequester(bringIntoViewRequester)
                .then(FocusRequesterElement(focusRequester))
                .then(pinModifier)
            val focusChangedHandler = FocusChangedHandler(
                pinnableContainer,
                scope,
                isFocused,
                pinnedHandle,
                focusedInteraction,
                interactionSource,
                bringIntoViewRequester
            )
            // FocusChangedElement and the focus target come after the requester and pin modifiers,
            // and the handler holds the same remembered instances the effects use.
            result = focusModifier
                .then(FocusChangedElement(focusChangedHandler))
                .then(FocusTargetModifierNode.FocusTargetModifierElement)
        } else {
            result = Modifier
        }
        // Closes the outermost group on both branches, which keeps the groups balanced.
        composer.endReplaceableGroup()
        return result
    }

    companion object {
        /**
         * Reads the boolean held by the given state.
         */
        @JvmStatic
        fun readFocusState(state: MutableFlag): Boolean {
            // Only states holding a Boolean, such as isFocused, can be read; a null-initialized
            // state would make the cast throw.
            return state.value as Boolean
        }
    }
}
