/*
 * Base for nodes that a job keeps as its state or in its node list; a node disposes of itself by
 * detaching from its job. Disposal loops over the job's state. When this node alone is the state,
 * it swaps the state to EMPTY_STATE by compare-and-set. When the state holds a list, it unlinks
 * itself from that list.
 */
package unnamed

internal abstract class JobNode : LinkedListNode(), DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() {
        val job = job
        while (true) {
            val state = job.state
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) {
                    // unlink this node from the job's node list
                    while (true) {
                        val next = this.next
                        // A Removed marker or a self-link means the node is already out of the
                        // list, so there is nothing to do.
                        if (next is Removed) return
                        if (next === this) return
                        val node = next as LockFreeLinkedListNode
                        // Reuses the successor's cached Removed wrapper, or creates one and stores
                        // it with lazySet.
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(node) as Removed?
                        if (removed == null) {
                            removed = Removed(node)
                            LockFreeLinkedListNode.removedRefUpdater.lazySet(node, removed)
                        }
                        // Swinging next to the wrapper marks this node deleted. If another thread
                        // changed next first, the loop rereads it and retries.
                        if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                            node.correctPrev(null)
                            return
                        }
                    }
                }
                return
            }
            // this node is the job's only state: reset it to the empty state
            if (state !== this) return
            // A failed swap means the state changed concurrently, so the outer loop reads it
            // again.
            if (JobSupport.stateUpdater.compareAndSet(job, state, EMPTY_STATE)) return
        }
    }
    /**
     * Must be assigned before dispose or toString runs, or the lateinit access throws.
     */
    lateinit var job: JobSupport
    override fun toString() = "${this::class.java.simpleName}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
