/*
 * A max-heap kept in a list in array order, so the children of index k are at 2k+1 and 2k+2. add
 * ignores a value equal to the root or to the last element. poll keeps removing the root while it
 * still equals the value just returned.
 */
package unnamed

/**
 * Max binary heap of ints
 */
class IntHeap(val heap: MutableList<Int> = mutableListOf()) {

    fun add(value: Int) {
        if (heap.isNotEmpty() && (heap[0] == value || heap[heap.lastIndex] == value)) {
            return
        }
        var k = heap.size
        heap.add(value)
        while (k > 0) {
            // This is the parent index: k=3 and k=4 both give (k+1)/2-1 = 1.
            val parent = (k + 1).ushr(1) - 1
            val parentVal = heap[parent]
            if (value <= parentVal) {
                break
            }
            heap[k] = parentVal
            k = parent
        }
        heap[k] = value
    }

    fun poll(): Int {
        // Polling an empty heap throws IllegalStateException.
        check(heap.size > 0) { "Set is empty" }

        val result = heap[0]
        // Removes every copy of the largest value
        while (
            heap.isNotEmpty() &&
            heap[0] == result
        ) {
            heap[0] = heap.last()
            heap.removeAt(heap.lastIndex)
            val size = heap.size
            val half = heap.size.ushr(1)

            var k = 0
            while (k < half) {
                val parent = heap[k]
                // For k=1 the right child is 4 and the left child is 3. When the children are
                // equal, the left one is used.
                val right = (k + 1) shl 1
                val child = right - 1
                val c = heap[child]

                if (right < size) {
                    val c2 = heap[right]
                    if (c2 > c) {
                        if (c2 > parent) {
                            heap[k] = c2
                            heap[right] = parent
                            k = right
                            continue
                        }
                        break
                    }
                }

                // The sift stops once the parent is at least as large as its larger child.
                if (c <= parent) break

                heap[k] = c
                heap[child] = parent
                k = child
            }
        }

        return result
    }
}
