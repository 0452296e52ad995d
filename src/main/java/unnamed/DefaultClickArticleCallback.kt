/*
 * Provides a no-op click callback that takes an index and ignores it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object DefaultClickArticleCallback : Lambda<Unit>(1), Function1<Int, Unit>  {
    override fun invoke(index: Int) {
    }
}
