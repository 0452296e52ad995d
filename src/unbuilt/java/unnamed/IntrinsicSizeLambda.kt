package unnamed

/**
 * Stateless singleton passing the given size to the scope's measure call.
 */
internal object IntrinsicSizeLambda :
Function2<IntrinsicMeasureScope, Int, Int> {
override fun invoke(scope: IntrinsicMeasureScope, intValue: Int) = scope.measure(intValue)
}
