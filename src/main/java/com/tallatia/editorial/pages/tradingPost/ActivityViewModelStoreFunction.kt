/*
 * Returns the host activity's view-model store on every call, so view models kept there live as
 * long as the activity.
 */
package com.tallatia.editorial.pages.tradingPost

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFunction(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        val requireActivity = fragment.requireActivity()
        return requireActivity.viewModelStore
    }
}
