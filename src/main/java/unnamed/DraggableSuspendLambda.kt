package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

// Default drag callback that does nothing.
internal class DraggableSuspendLambda : suspend (CoroutineScope, Offset) -> Unit {
    /**
     * Ignores both the scope and the offset.
     */
    override suspend fun invoke(receiver: CoroutineScope, offset: Offset) {

    }
}
