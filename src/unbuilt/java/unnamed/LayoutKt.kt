/*
 * Emits a LayoutNode whose children are subcomposed through the given SubcomposeLayoutState. On
 * each recomposition it writes the state, composition context, measure policy, density, layout
 * direction, view configuration and modifier into the node. When composition is not skipping, a
 * side effect forces every existing subcomposition to recompose and remeasures the root. A
 * disposable effect hands the state to SubcomposeLayoutDisposeResult.
 */
package unnamed

@Composable
public fun Layout(
    state: SubcomposeLayoutState,
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult
) {
    val compositionContext = rememberCompositionContext()
    val materialized = currentComposer.materialize(modifier)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val viewConfiguration = LocalViewConfiguration.current

    ReusableComposeNode<LayoutNode, Applier<Any>>(
        factory = LayoutNode.Constructor,
        update = {
            set(state, state.setRoot)
            set(compositionContext, state.setCompositionContext)
            set(measurePolicy, state.setMeasurePolicy)
            set(density, ComposeUiNode.SetDensity)
            set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            set(materialized, ComposeUiNode.SetModifier)
        }
    )
    if (!currentComposer.skipping) {
        SideEffect {
            // Marks every subcomposed node for recomposition and asks the root to measure again
            val subcompositionsState = state.subcompositionsState
            for ((_, nodeState) in subcompositionsState.nodeToNodeState) {
                nodeState.forceRecompose = true
            }
            val root = subcompositionsState.root
            if (!root.layoutDelegate.measurePending) {
                root.requestRemeasure()
            }
        }
    }
    // rememberUpdatedState lets the effect keyed on Unit see the newest state rather than the one
    // from the first composition.
    val stateHolder = rememberUpdatedState(state)
    DisposableEffect(Unit) {
        SubcomposeLayoutDisposeResult(stateHolder)
    }
}
