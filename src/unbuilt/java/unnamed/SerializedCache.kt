/*
 * Pairs an ElementTracker with a callback that answers, per element index, whether the element
 * counts as absent. The latest answer is also kept in ready.
 */
package unnamed

class SerializedCache(descriptor: SerialDescriptor) {
    val cache = ElementTracker(descriptor, ReadIfAbsent(this))

    var ready: Boolean = false

    class ReadIfAbsent(
        private val receiver: SerializedCache,
    ) : (SerialDescriptor, Int) -> Boolean {
        // Stores the result in [ready] as well as returning it
        override fun invoke(
            enclosingDescriptor: SerialDescriptor,
            serialIndex: Int,
        ): Boolean {
            // True only when e returns false for the index and h on f's result returns true.
            val absent = !enclosingDescriptor.e(serialIndex) && enclosingDescriptor.f(serialIndex).h()
            receiver.ready = absent
            return absent
        }
    }
}
