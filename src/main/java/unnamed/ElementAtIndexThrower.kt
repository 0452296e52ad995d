/*
 * A one-argument function that always throws IndexOutOfBoundsException naming the index given at
 * construction, whatever argument it receives.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ElementAtIndexThrower(@JvmField val index: Int) : Lambda<Nothing>(1),
    Function1<Int, Nothing>  {
    override fun invoke(it: Int): Nothing {
        throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
    }
}
