package unnamed

// Removes the continuation from the queue's waiting continuations, under the queue's lock.
internal fun ContinuationRemover(
    queue: ContinuationQueue,
    continuation: qu<Unit>
): (Throwable?) -> Unit = {
    synchronized(queue.lock) {
        queue.continuations.remove(continuation)
    }
}
