/*
 * Turns an id into a Single built by Single.v from an owner-bound callable, an indexed mapper and
 * an indexed cleanup callback. The id is never passed on.
 */
package unnamed

import io.reactivex.Single

@Suppress("MatchingDeclarationName")
class FetchSingleFunction(private val owner: SyncEngineOwner) : (Long) -> Single<*> {
    // The emitted value itself is not used
    override fun invoke(id: Long): Single<*> =
        Single.v(
            OwnerCallable(owner),
            IndexedFunction(FetchMapper, 27),
            IndexedCallback(FetchCleanup, 23)
        )
}
