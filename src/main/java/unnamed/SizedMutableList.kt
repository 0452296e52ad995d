/*
 * Base list whose final size and removeAt delegate to the abstract computeSize and removeAtIndex,
 * which subclasses must implement.
 */
package unnamed

import java.util.AbstractList

abstract class SizedMutableList<E> : AbstractList<E>(), MutableList<E> {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int


    final override fun removeAt(index: Int): E {
        return removeAtIndex(index)
    }

    abstract fun removeAtIndex(index: Int): E

}
