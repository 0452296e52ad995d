/*
 * Checks TradingPostSearchViewModel end to end against the StandInServer. The client gets the
 * base_en address, the mobile config it serves is loaded into MobileConfigCacheManager, and the
 * view model is built with both. A search for trail is awaited by polling isLoading while idling
 * the main looper; an empty search is then checked at once.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/** A query shows its total, then the products whose title holds it; an empty query clears the results. */
@RunWith(RobolectricTestRunner::class)
class TradingPostSearchViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun aQueryListsItsProductsUnderTheirTotal() {
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        val client = ZensatixClient("/Test", "1.0", null, 0).apply { BASE_EN = app.getString(R.string.base_en) }
        // The search address comes from the mobile config, as the stand-in serves it.
        val cache = MobileConfigCacheManager.with(app)
        // This has to happen before the view model exists, as the view model is built with this
        // cache.
        cache.updateMobileConfigSet(await<Foundation> { client.getMobileConfig(it) }.body())
        val viewModel = TradingPostSearchViewModel(app, client, cache)
        viewModel.testViewListMediatorLiveData.observeForever { }

        viewModel.search("trail")
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        assertEquals(listOf(VIEW_TYPE.HEADER, VIEW_TYPE.NORMAL), rows.map { it.viewType })
        // The header row's viewObject is the total as a number, 1 for trail, and the one product
        // row follows it.
        assertEquals(1, rows.first.viewObject)
        assertEquals("Trail shoe 2", (rows.last.viewObject as TradingPostData).title)

        viewModel.search("")
        // Checked right after the call with no polling, so the cleared list must already be posted
        // when search returns.
        assertEquals(0, viewModel.testViewListMediatorLiveData.value!!.data.size)
    }
}
