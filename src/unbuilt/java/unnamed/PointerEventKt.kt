package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Call this function to suspend until a pointer event satisfying the conditions defined by
 * [pass] is fired.
 */
suspend fun PointerEventScope.awaitPointerEvent(
    pass: PointerEventPass = PointerEventPass.Main
) = awaitPointerEvent(pass)
