/*
 * Draw modifier that paints a four-sided overscroll effect on top of the already drawn content.
 * For each edge it first draws any pending negation effect on the opposite side and finishes it.
 * It then draws the edge's own effect while it is unfinished and passes that effect's distance to
 * EdgeEffectHelper.onPullDistance for the negation. If any edge draw reports that it needs more
 * frames, the effect is invalidated so another pass follows. Equality rests only on the overscroll
 * effect.
 */
package unnamed

import android.graphics.Canvas

class OverscrollModifier(
    val overscrollEffect: EdgeEffectOverscroll,
    inspectorInfo: (InspectorInfo) -> Unit,
) : InspectorValueInfo(inspectorInfo), DrawModifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollModifier) return false

        return overscrollEffect == other.overscrollEffect
    }

    override fun hashCode(): Int = overscrollEffect.hashCode()

    override fun ContentDrawScope.draw() {
        drawContent()

        val effect = overscrollEffect
        // With no measured container there is nothing to size the edges against, so only the
        // content is drawn.
        if (effect.containerSize.isEmpty()) return
        val drawCanvas = drawContext.canvas
        // Reading the signal makes this draw pass observe redraw requests
        effect.redrawSignal.value
        val canvas: Canvas = drawCanvas.nativeCanvas
        var needsInvalidation = false
        if (EdgeEffectHelper.getDistance(effect.leftEffectNegation) != 0f) {
            effect.drawRight(this, effect.leftEffectNegation, canvas)
            effect.leftEffectNegation.finish()
        }
        if (!effect.leftEffect.isFinished) {
            // The first edge assigns the flag directly; later edges OR in their results, so one
            // edge still animating keeps it true.
            needsInvalidation = effect.drawLeft(this, effect.leftEffect, canvas)
            EdgeEffectHelper.onPullDistance(
                effect.leftEffectNegation, EdgeEffectHelper.getDistance(effect.leftEffect), 0f
            )
        }
        if (EdgeEffectHelper.getDistance(effect.topEffectNegation) != 0f) {
            effect.drawBottom(this, effect.topEffectNegation, canvas)
            effect.topEffectNegation.finish()
        }
        if (!effect.topEffect.isFinished) {
            needsInvalidation = effect.drawTop(this, effect.topEffect, canvas) || needsInvalidation
            EdgeEffectHelper.onPullDistance(
                effect.topEffectNegation, EdgeEffectHelper.getDistance(effect.topEffect), 0f
            )
        }
        if (EdgeEffectHelper.getDistance(effect.rightEffectNegation) != 0f) {
            effect.drawLeft(this, effect.rightEffectNegation, canvas)
            effect.rightEffectNegation.finish()
        }
        if (!effect.rightEffect.isFinished) {
            needsInvalidation = effect.drawRight(this, effect.rightEffect, canvas) || needsInvalidation
            EdgeEffectHelper.onPullDistance(
                effect.rightEffectNegation, EdgeEffectHelper.getDistance(effect.rightEffect), 0f
            )
        }
        if (EdgeEffectHelper.getDistance(effect.bottomEffectNegation) != 0f) {
            effect.drawTop(this, effect.bottomEffectNegation, canvas)
            effect.bottomEffectNegation.finish()
        }
        if (!effect.bottomEffect.isFinished) {
            needsInvalidation = effect.drawBottom(this, effect.bottomEffect, canvas) || needsInvalidation
            EdgeEffectHelper.onPullDistance(
                effect.bottomEffectNegation, EdgeEffectHelper.getDistance(effect.bottomEffect), 0f
            )
        }

        // For example, if only the bottom edge returns true, the flag ends true and one
        // invalidation is requested.
        if (needsInvalidation) effect.invalidateOverscroll()
    }

    override fun toString(): String = "DrawOverscrollModifier(overscrollEffect=$overscrollEffect)"
}
