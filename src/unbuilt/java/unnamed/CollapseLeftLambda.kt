/*
 * Stateless function object that calls collapse() on whatever left-collapsible value it receives.
 */
package unnamed

internal object CollapseLeftLambda : Function1<LeftCollapsible, Unit> {
    override operator fun invoke(collapsible: LeftCollapsible) {
        collapsible.collapse()
    }
}
