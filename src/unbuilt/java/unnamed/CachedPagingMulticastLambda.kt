package unnamed

// Closes the previous paging data before handing on the next one.
internal class CachedPagingMulticastLambda {

    /**
     * Cancels the reference in prev's flow ref; the cast throws unless it is a SharedFlowWeakRef.
     */
    suspend operator fun invoke(
        prev: CachedPagingSnapshot.Holder,
        next: CachedPagingSnapshot.Holder
    ): CachedPagingSnapshot.Holder {
        (prev.cache.sharedFlow.flowRef.value as SharedFlowWeakRef)
            .reference
            .cancel()
        return next

    }
}
