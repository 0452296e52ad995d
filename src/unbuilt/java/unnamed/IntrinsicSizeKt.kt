/*
 * Computes a modifier's min or max intrinsic width or height by running its own measure against a
 * wrapped measurable. Each function tags the measurable with IntrinsicMeasurePolicy's min/max and
 * width/height flags. It bounds the constraints only on the given dimension and reads the other
 * dimension from the result.
 */
package unnamed

/**
 * Height for a given width: the width goes into maxWidth and the measured height is returned.
 */
fun IntrinsicModifier.maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
    val intrinsicMeasurable = IntrinsicMeasurePolicy(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Max, androidx.compose.ui.layout.IntrinsicWidthHeight.Height)
    val constraints = ConstraintsFactory.create(maxWidth = width)
    return measure(MeasureScopeImpl(scope, scope.layoutDirection), intrinsicMeasurable, constraints).height
}

/**
 * Width for a given height: the height goes into maxHeight and the measured width is returned.
 */
fun IntrinsicModifier.maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
    val intrinsicMeasurable = IntrinsicMeasurePolicy(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Max, androidx.compose.ui.layout.IntrinsicWidthHeight.Width)
    val constraints = ConstraintsFactory.create(maxHeight = height)
    return measure(MeasureScopeImpl(scope, scope.layoutDirection), intrinsicMeasurable, constraints).width
}

/**
 * Same steps as maxIntrinsicHeight, but with the Min flag.
 */
fun IntrinsicModifier.minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
    val intrinsicMeasurable = IntrinsicMeasurePolicy(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Min, androidx.compose.ui.layout.IntrinsicWidthHeight.Height)
    val constraints = ConstraintsFactory.create(maxWidth = width)
    return measure(MeasureScopeImpl(scope, scope.layoutDirection), intrinsicMeasurable, constraints).height
}

/**
 * Same steps as maxIntrinsicWidth, but with the Min flag.
 */
fun IntrinsicModifier.minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
    val intrinsicMeasurable = IntrinsicMeasurePolicy(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Min, androidx.compose.ui.layout.IntrinsicWidthHeight.Width)
    val constraints = ConstraintsFactory.create(maxHeight = height)
    return measure(MeasureScopeImpl(scope, scope.layoutDirection), intrinsicMeasurable, constraints).width
}
