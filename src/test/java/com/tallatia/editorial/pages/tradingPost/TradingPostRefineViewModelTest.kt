/*
 * Checks TradingPostRefineViewModel's option toggling and the query it posts, without any network.
 * A multi-select filter toggled twice on one value ends up cleared, and a single-select filter
 * keeps only its latest pick. postQueryString leaves out filters with nothing chosen.
 */
package com.tallatia.editorial.pages.tradingPost

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Done in the refine sheet: only filters with a picked option go into the query. */
@RunWith(RobolectricTestRunner::class)
class TradingPostRefineViewModelTest {

    @Test
    fun aRefineWithNoOptionSelectedSendsNoFilter() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = TradingPostRefineViewModel(app, MobileConfigCacheManager.with(app))
        val brand = FilterOption().apply { key = "brand"; isMultipleSelect = true }
        val size = FilterOption().apply { key = "size"; isMultipleSelect = false }

        viewModel.toggleOption(brand, "north-loom")
        viewModel.toggleOption(brand, "north-loom")
        assertFalse(viewModel.hasSelection())

        viewModel.toggleOption(size, "m")
        // Single select means l replaces m; brand, already cleared, is left out, giving size
        // mapped to [l].
        viewModel.toggleOption(size, "l")
        viewModel.postQueryString()
        assertEquals(mapOf("size" to listOf("l")), viewModel.queryMapMutableLiveData.value)
    }
}
