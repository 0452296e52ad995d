/*
 * Holds one shared, empty array of Unit continuations, exposed as a static field.
 */
package unnamed

import kotlin.coroutines.Continuation

internal object EmptyContinuations
{
    @JvmField
    val EMPTY:Array<Continuation<Unit>> = arrayOf<Continuation<Unit>>()
}
