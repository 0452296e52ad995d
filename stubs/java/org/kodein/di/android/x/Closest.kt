// Stand-in for kodein-di-framework-android-x 6 (not served by any registry here): `closestKodein()`/`kodein()` for
// fragments: a lazy delegate giving the Kodein of the nearest KodeinAware parent fragment, activity or application.
package org.kodein.di.android.x

import android.content.Context
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

fun Fragment.closestKodein(): Lazy<Kodein> = lazy { closestKodein(this) }

fun Fragment.kodein(): Lazy<Kodein> = closestKodein()

private fun closestKodein(fragment: Fragment): Kodein {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is KodeinAware) return parent.kodein
        parent = parent.parentFragment
    }
    return closestKodein(fragment.requireContext())
}

private fun closestKodein(context: Context): Kodein {
    (context as? KodeinAware)?.let { return it.kodein }
    (context.applicationContext as? KodeinAware)?.let { return it.kodein }
    throw IllegalStateException("No KodeinAware activity or application found for $context")
}
