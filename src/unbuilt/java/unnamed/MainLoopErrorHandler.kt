/*
 * Sends every throwable to owner.T with a fixed message naming the main reactive loop.
 */
package unnamed

import com.permutive.android.internal.a_2

class MainLoopErrorHandler(private val owner: a_2) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.T("Unhandled error in main reactive loop", throwable)
    }
}
