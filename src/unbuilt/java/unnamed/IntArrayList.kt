/*
 * Wraps an IntArray as an ArrayBuffer that counts length elements and grows capacity to at least
 * ten at construction.
 */
package unnamed

import java.util.Arrays

class IntArrayList(intArray: IntArray) : ArrayBuffer<IntArray>() {
    var buffer: IntArray = intArray
    var length: Int = intArray.size

    init {
        ensureCapacity(10)
    }

    override val count: Int
        get() = length

    override fun toArray() = buffer.copyOf(length)

    override fun ensureCapacity(i: Int) {
        if (buffer.size < i) {
            // A size-4 buffer asked for 10 grows to 10; a size-8 buffer asked for 10 grows to 16.
            buffer = Arrays.copyOf(buffer, if (i < buffer.size * 2) buffer.size * 2 else i)
        }
    }
}
