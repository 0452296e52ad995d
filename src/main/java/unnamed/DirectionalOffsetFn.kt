package unnamed

import kotlin.math.roundToInt

// Start offset within the given width: 0 for left-to-right, the full width otherwise.
val DirectionalOffsetFn: (Int, LayoutDirection) -> Int =
    { width, layoutDirection ->
        val sign = if (layoutDirection != LayoutDirection.Ltr) -1f * -1 else -1f
        val offset = 1 + sign
        (offset * (width / 2f)).roundToInt()
    }
