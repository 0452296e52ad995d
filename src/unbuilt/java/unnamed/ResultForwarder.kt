/*
 * Callback that pushes each received pair onto the owner's stateSubject.
 */
package unnamed

internal class ResultForwarder(
    private val owner: SyncEngineOwner
) : Function1<Pair<*, *>, Unit> {

    override fun invoke(p1: Pair<*, *>) {
        owner.stateSubject.onNext(p1)
    }
}
