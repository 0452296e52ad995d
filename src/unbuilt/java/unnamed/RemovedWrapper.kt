package unnamed

/**
 * Wraps a LinkedListNode and shows it as Removed[...] in toString.
 */
internal class RemovedWrapper(val value: LinkedListNode) {
    override fun toString(): String = "Removed[$value]"
}
