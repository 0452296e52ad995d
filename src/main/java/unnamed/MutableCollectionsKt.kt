/*
 * Collection helpers: a bulk add that reports whether anything changed, removal by predicate
 * through an iterator, in-place filtering that compacts random-access lists before trimming their
 * tail, and removal of the last element with a clear error on an empty list.
 */
package unnamed

import java.util.NoSuchElementException
import java.util.RandomAccess

fun <T> addAllTo(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean
{
    // A Collection goes through a single addAll call; any other iterable is added element by
    // element, and the result is true if at least one add changed the collection.
    if (elements is Collection<T>) return collection.addAll(elements)
    var result = false
    for (element in elements)
        if (collection.add(element))
            result = true
    return result
}

internal fun <T> MutableIterable<T>.removeAllMatching(
    predicate: (T) -> Boolean,
    needValue: Boolean
): Boolean
{
    val iterator = iterator()
    var result = false

    while (iterator.hasNext())
    {
        // An element is removed when its predicate result equals needValue, so passing false keeps
        // the matches and removes everything else.
        if (predicate(iterator.next()) == needValue)
        {
            iterator.remove()
            result = true
        }
    }
    return result
}

// Removes every element matching the filter, compacting random-access lists in place.
internal fun <T> MutableList<T>.filterInPlace(filter: (T) -> Boolean): Boolean
{
    if (this !is RandomAccess)
    {
        return removeAllMatching(filter, true)
    } else
    {
        var resultSize: Int = 0
        val lastIndex: Int = this.lastIndex
        // Kept elements are copied forward to resultSize. Example: with [a,b,c,d], removing b and
        // d copies c to index 1 and leaves resultSize at 2, so indices 3 and 2 are then removed,
        // giving [a,c].
        for (i in 0..lastIndex)
        {
            val element = this[i]
            if (filter(element))
            {
                continue
            }
            if (resultSize != i)
            {
                this[resultSize] = element
            }
            resultSize++
        }
        val result: Boolean = resultSize < size
        if (result)
        {
            var f: Int = lastIndex
            if ((resultSize <= f))
            {
                // The tail is removed from the last index downward, so no removeAt call has to
                // shift later elements.
                while (true)
                {
                    removeAt(f)
                    if (f == resultSize)
                    {
                        break
                    }
                    f--
                }
            }
        }
        return result
    }
}

internal fun <T> MutableList<T>.removeLastElement(): T
{
    // An empty list gets a NoSuchElementException with a message instead of an index error from
    // removeAt(-1).
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return removeAt(lastIndex)
}
