/*
 * Semantics block that publishes the source center under MagnifierKeys.POSITION_IN_ROOT, as a
 * SourceCenterLambda over the held value.
 */
package unnamed

internal class SourceCenterSemanticsLambda(
    val sourceCenterInRoot: ValueHolder<PixelOffset>,
) : Function1<SemanticsScope, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsScope) {
        semanticsPropertyReceiver.set(MagnifierKeys.POSITION_IN_ROOT, SourceCenterLambda(sourceCenterInRoot))
    }
}
