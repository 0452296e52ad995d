/*
 * Copies the current value of a Compose float state into the graphics layer's alpha each time the
 * layer block runs.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaGraphicsLayerLambda(
    private val alphaDelegate: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(it: GraphicsLayerScope) {
        it.alpha = alphaDelegate.value
    }
}
