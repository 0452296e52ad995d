/*
 * Turns a center-supplying lambda into a MagnifierScope function that ignores the scope.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

internal class MagnifierCenterLambda(
    private val center: () -> Offset
) : (MagnifierScope) -> Offset {

    override operator fun invoke(scope: MagnifierScope): Offset = center()
}
