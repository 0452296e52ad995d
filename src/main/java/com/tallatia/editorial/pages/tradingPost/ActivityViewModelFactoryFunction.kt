/*
 * Returns the host activity's default view-model factory on every call; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.tallatia.editorial.pages.tradingPost

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFunction(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val requireActivity = fragment.requireActivity()
        return requireActivity.defaultViewModelProviderFactory
    }
}
