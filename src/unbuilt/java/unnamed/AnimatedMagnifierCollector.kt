/*
 * Watches a Compose Offset state and drives an Animatable toward each new value. invoke turns
 * reads of the state into a snapshotFlow and collects it with PositionCollector. PositionCollector
 * either launches an animation in the given scope or snaps at once.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AnimatedMagnifierCollector(private val targetValue: State<Offset>, private val animatable: Animatable<Offset, AnimationVector2D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the calling coroutine is cancelled, receiving a value each time the
        // Offset read by the supplier changes.
        snapshotFlow(TargetValueSupplier(targetValue)).collect(PositionCollector(animatable, scope))
    }

    class TargetValueSupplier(private val targetValue: State<Offset>) : () -> Offset {
        override fun invoke() = targetValue.value
    }

    class PositionCollector(private val animatable: Animatable<Offset, AnimationVector2D>, private val scope: CoroutineScope) : FlowCollector<Offset> {

        override suspend fun emit(value: Offset) {
            // Animate in a separate coroutine when the vertical position changes, otherwise snap
            if (animatable.value.isSpecified && value.isSpecified && animatable.value.y != value.y) scope.launch { animateMagnifier(animatable, value) }
            else animatable.snapTo(value)
        }
    }
}
