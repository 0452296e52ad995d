package unnamed

/**
 * A snapshot that delegates its operations to a parent snapshot, or to the current global
 * snapshot when no parent is given.
 *
 * @param parent The snapshot to delegate to. If null then the current global snapshot is used.
 * @param readObserver An optional read observer.
 * @param writeObserver An optional write observer.
 * @param readOnly True if nested snapshots are taken directly from the parent.
 * @param notifyParent True if [markApplied] is forwarded to the [parent].
 */
internal class DelegatingSnapshot (
    val parent: WritableSnapshot?,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    val readOnly: Boolean,
    val notifyParent: Boolean
) : WritableSnapshot(
    0,
    SnapshotIds.EMPTY,
    SnapshotSupport.mergedReadObserver(
        readObserver,
        parent?.readObserver ?: SnapshotSupport.currentGlobalSnapshot.get().readObserver,
        readOnly
    ),
    SnapshotSupport.mergedWriteObserver(
        writeObserver,
        parent?.writeObserver ?: SnapshotSupport.currentGlobalSnapshot.get().writeObserver
    )
) {
    /**
     * Keeps the observers as passed in, before they are merged with the parent's.
     */
    val specifiedReadObserver = readObserver

    val specifiedWriteObserver = writeObserver

    /**
     * Resolved on every call. With no parent, this is the global snapshot current at call time,
     * not the one at construction.
     */
    fun currentParent(): WritableSnapshot {
        return parent ?: SnapshotSupport.currentGlobalSnapshot.get()
    }

    /**
     * Identity and invalid set come from the parent, so assigning either one throws.
     */
    override var id: Int
        get() = currentParent().id
        set(value) {
            throw UnsupportedOperationException()
        }

    override var invalid: SnapshotIds
        get() = currentParent().invalid
        set(value) {
            throw UnsupportedOperationException()
        }

    override fun hasChanges(): Boolean {
        return currentParent().hasChanges()
    }

    /**
     * Nesting is not tracked here, because nested snapshots are taken from the parent instead.
     */
    override fun enterNested(snapshot: StateSnapshot) {
        throw UnsupportedOperationException()
    }

    override fun leaveNested(snapshot: StateSnapshot) {
        throw UnsupportedOperationException()
    }

    override fun dispose() {
        currentParent().dispose()
    }

    /**
     * The parent is marked only when notifyParent is set and a parent was given. The global
     * snapshot is never marked.
     */
    override fun markApplied() {
        applied = true
        if (notifyParent) {
            parent?.markApplied()
        }
    }

    override val modified: ModifiedSet?
        get() = currentParent().modified

    override fun recordModified(obj: TrackedState) {
        currentParent().recordModified(obj)
    }

    /**
     * In readOnly mode the parent's snapshot receives the merged observer directly. Otherwise it
     * is taken without one and wrapped so the observer still applies.
     */
    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): StateSnapshot {
        val newReadObserver = SnapshotSupport.mergedReadObserver(readObserver, this.readObserver)
        return if (readOnly) {
            currentParent().takeNestedSnapshot(newReadObserver)
        } else SnapshotSupport.wrapSnapshot(
            currentParent().takeNestedSnapshot(null),
            newReadObserver,
            true
        )
    }

    override var modifiedObjects: Set<TrackedState>?
        get() = currentParent().modifiedObjects
        set(value) {
            throw UnsupportedOperationException()
        }

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): WritableSnapshot {
        val newReadObserver = SnapshotSupport.mergedReadObserver(readObserver, this.readObserver)
        val newWriteObserver = SnapshotSupport.mergedWriteObserver(writeObserver, this.writeObserver)
        val nestedSnapshot: WritableSnapshot
        if (readOnly) {
            nestedSnapshot =
                currentParent().takeNestedMutableSnapshot(newReadObserver, newWriteObserver)
        } else {
            // The parent's snapshot gets only the write observer. The wrapper adds the read
            // observer, and its notifyParent of true forwards markApplied to it.
            nestedSnapshot = DelegatingSnapshot(
                currentParent().takeNestedMutableSnapshot(null, newWriteObserver),
                newReadObserver,
                newWriteObserver,
                false,
                true
            )
        }
        return nestedSnapshot
    }
}
