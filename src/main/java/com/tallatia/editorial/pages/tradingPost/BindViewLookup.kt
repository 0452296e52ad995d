/*
 * Finds the view with resId inside the fragment's current view on every call, and throws
 * NullPointerException if the fragment has no view yet or the id matches nothing.
 */
package com.tallatia.editorial.pages.tradingPost

import android.view.View
import androidx.fragment.app.Fragment

private class BindViewLookup(private val fragment: Fragment, private val resId: Int) :
    Function0<View> {
    override operator fun invoke(): View {
        val view = fragment.view
        val findViewById = view?.findViewById<View>(resId)
        return findViewById as View?
            ?: throw NullPointerException("null cannot be cast to non-null type T")
    }
}
