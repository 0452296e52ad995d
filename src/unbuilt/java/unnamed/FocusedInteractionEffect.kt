package unnamed

import kotlinx.coroutines.launch

/**
 * A disposable-effect callback that, only when enabled is false, launches trackFocusedInteraction
 * on the provided scope to keep focusedInteraction in step with interactionSource; its dispose
 * handler is empty.
 */
class FocusedInteractionEffect(
    private val enabled: Boolean,
    private val scope: ScopeProvider,
    private val focusedInteraction: MutableFlag<Interaction>,
    private val interactionSource: InteractionSource
): Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (!enabled)
            this.scope.launch {
                trackFocusedInteraction(focusedInteraction, interactionSource)
            }

        return scope.onDispose { }
    }
}
