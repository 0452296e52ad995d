/*
 * Presents either an iterator or an array through one Iterator, with the mode fixed by the
 * constructor. In iterator mode each element is paired with a running position as an IndexedValue;
 * in array mode elements come out as they are.
 */
package unnamed

import java.util.NoSuchElementException

// Mode 0 yields indexed values of an iterator, mode 1 yields the plain elements of an array.
internal class ReadOnlyIndexedIterator<T> : Iterator<Any?> {
    private val source: Any
    /**
     * Public and mutable. In array mode it is the next slot to read; in iterator mode it is the
     * count of next calls so far.
     */
    var index: Int = 0
    private val mode: Int

    constructor(iterator: Iterator<T>) {
        this.mode = 0
        this.source = iterator
    }

    constructor(array: Array<out T>) {
        this.mode = 1
        this.source = array
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> with(source as Iterator<*>) {
                hasNext()
            }

            else -> with(source as Array<*>) {
                index < this.size
            }
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> {
                val k = index
                index = k + 1
                // k turns negative only after index overflows past Int.MAX_VALUE, and this reports
                // that case instead of producing a negative position.
                if (k < 0) throwIndexOverflow()
                val obj = with(source as Iterator<*>) {
                    next()
                }
                IndexedValue(k, obj as T)
            }

            else -> {
                try {
                    (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the post-increment so that a failed read leaves index unchanged; for
                    // example, with size 3, index stays at 3.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
        }

    }
}
