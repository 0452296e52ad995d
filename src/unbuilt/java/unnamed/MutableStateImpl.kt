/*
 * Holds one value in a chain of ValueRecord objects and uses the policy both to skip writes that
 * change nothing and to reconcile conflicting records. Writes overwrite a record chosen for the
 * current snapshot under lock, then report the write.
 */
package unnamed

open class MutableStateImpl<T>(value: T, override val policy: SnapshotMutationPolicy<T>) :
    StateObject, SnapshotMutableState<T> {

    override var value: T
        get() = currentRecord.readable(this).value
        set(value) {
            val current = currentRecord.current()
            // An equivalent value is ignored entirely, so no record is touched and no write
            // notification is sent.
            if (!policy.equivalent(current.value, value)) {
                val record = currentRecord
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    record.overwritableRecord(this, snapshot, current).value = value
                }
                // Notification runs after leaving the synchronized block, using the snapshot
                // captured inside it.
                notifyWrite(snapshot, this)
            }
        }

    private var currentRecord: ValueRecord<T> = ValueRecord(value)

    override fun firstStateRecord() = currentRecord

    override fun prependStateRecord(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        currentRecord = value as ValueRecord<T>
    }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord,
    ): StateRecord? {
        @Suppress("UNCHECKED_CAST")
        val previousRecord = previous as ValueRecord<T>

        @Suppress("UNCHECKED_CAST")
        val currentRecord = current as ValueRecord<T>

        @Suppress("UNCHECKED_CAST")
        val appliedRecord = applied as ValueRecord<T>
        // When the current and applied values agree, the existing current record is kept;
        // otherwise the policy merges using previous as the common base, and a null result means
        // the records cannot be merged.
        return if (policy.equivalent(currentRecord.value, appliedRecord.value)) current
        else {
            val merged = policy.merge(
                previousRecord.value, currentRecord.value, appliedRecord.value
            )
            if (merged != null) {
                @Suppress("UNCHECKED_CAST")
                appliedRecord.create().also { (it as ValueRecord<T>).value = merged }
            } else null
        }
    }

    override fun toString(): String =
        "MutableState(value=${currentRecord.current().value})@${hashCode()}"

    class ValueRecord<T>(value: T) : StateRecord() {
        override fun assign(value: StateRecord) {
            @Suppress("UNCHECKED_CAST")
            this.value = (value as ValueRecord<T>).value
        }

        override fun create(): StateRecord = ValueRecord(value)

        var value = value
    }
}
