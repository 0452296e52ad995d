/*
 * Predicate that accepts a NavAction only when it is a NavActionSubtype.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object ActionTypeFilter : Lambda<Boolean>(1), Function1<NavAction, Boolean>  {
    override fun invoke(action: NavAction): Boolean {
        return action is NavActionSubtype
    }
}
