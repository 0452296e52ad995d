package unnamed

import kotlin.math.roundToInt

/**
 * Rounds the text size [value] to the nearest whole pixel.
 */
fun Density.roundSpToPx(value: Long): Int {
    return textUnitToPx(value).roundToInt()
}

/**
 * Rounds [Dp] to the nearest whole pixel.
 */
fun Density.roundToPx(value: Float): Int {
    val px = dpToPx(value)
    // An infinite pixel size maps to Int.MAX_VALUE instead of being rounded.
    return if (px.isInfinite()) {
        Int.MAX_VALUE
    } else {
        px.roundToInt()
    }
}

/**
 * Converts a pixel value to the equivalent [Dp].
 */
fun Density.toDpFromPx(value: Float): Float {
    // Example: 30 px at density 2.0 gives 15 dp.
    return value / density
}

/**
 * Converts a pixel value to the equivalent [Dp].
 */
fun Density.toDpFromInt(value: Int): Float {
    return value.toFloat() / density
}

/**
 * Converts [Sp] to the equivalent pixels as a [Float].
 *
 * @throws IllegalStateException if [value] is not [Sp]
 */
fun Density.toPxFromSp(value: Long): Float {
    // 4294967296L is the unit type of Sp
    check(TextUnitTypes.equal(TextUnits.type(value), 4294967296L)) { "Only Sp can convert to Px" }
    // Example: 10 sp with fontScale 1.5 and density 2.0 gives 30 px.
    return TextUnits.value(value) * fontScale * density
}

/**
 * Converts [Dp] to the equivalent pixels as a [Float].
 */
fun Density.toPxFromDp(value: Float): Float {
    return density * value
}

/**
 * Converts [DpSize] to the equivalent [Size].
 */
fun Density.toSizeFromDpSize(value: Long): Long = when {
    // Unspecified maps to Size.Unspecified instead of having its components scaled.
    value != DpSize.Unspecified -> Sizes.size(dpToPx(DpSize.width(value)), dpToPx(DpSize.height(value)))
    else -> Size.Unspecified
}

/**
 * Converts [Size] to the equivalent [DpSize].
 */
fun Density.toDpSize(value: Long): Long = when {
    // Unspecified maps to DpSize.Unspecified instead of having its components scaled.
    value != Size.Unspecified -> DpSizes.dpSize(pxToDp(Size.width(value)), pxToDp(Size.height(value)))
    else -> DpSize.Unspecified
}
