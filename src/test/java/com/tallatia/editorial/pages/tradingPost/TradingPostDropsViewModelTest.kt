/*
 * Drives TradingPostDropsViewModel against the StandInServer: first the paged released feed, then
 * a refine by brand. The load helper calls getDrops and idles until isLoading is false, and
 * anyThreadIsMain lets answers write LiveData from OkHttp's thread. Rows are read from the
 * observed mediator LiveData, and canLoadMore, filters and firstPageUrl are read straight from the
 * view model.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The released drops feed: the chooser row first, one header per release day, paging to the last page. */
@RunWith(RobolectricTestRunner::class)
class TradingPostDropsViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Resets the process-wide delegate set by anyThreadIsMain.
     */
    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    /**
     * Polls isLoading for up to 10 s, so a call that never finishes fails on its asserts instead
     * of hanging.
     */
    private fun TradingPostDropsViewModel.load(url: String? = "") {
        getDrops(url)
        val end = System.currentTimeMillis() + 10_000
        while (isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun releasedDropsGoUnderTheirDayAndPagingStopsAtTheLastPage() {
        // Set before the view model is built, so its first LiveData write is accepted.
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        // The client is assigned after construction, and the observer is what makes the mediator
        // LiveData pull its sources.
        val viewModel = TradingPostDropsViewModel(app, MobileConfigCacheManager.with(app)).apply {
            zensatixClient = ZensatixClient("/Test", "1.0", null, 0)
            testViewListMediatorLiveData.observeForever { }
        }
        // limit=3 makes the feed take more than one page.
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/drops?feed=released&limit=3")
        // rows is also read after the second load, so the test relies on data being the list the
        // view model keeps adding to.
        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        assertEquals(VIEW_TYPE.CHOOSE_FEED, rows.first.viewType)
        assertTrue(viewModel.canLoadMore)
        // While more pages remain, a loading row ends the list.
        assertEquals(VIEW_TYPE.LOADING, rows.last.viewType)

        // Called with no argument, the helper asks getDrops for the next page.
        viewModel.load()
        // After the last page, paging stops.
        assertFalse(viewModel.canLoadMore)
        // A header's object is its day, in feed order.
        val days = rows.filter { it.viewType == VIEW_TYPE.DROP_HEADER }.map { it.viewObject }
        assertEquals(listOf("2025-11-20", "2025-11-01", "2025-10-15", "2025-10-01"), days)
        // Four drops under four headers, so here each release day holds one drop.
        assertEquals(listOf("Trail shoe 2 'Moss'", "Archive print box", "Mountain cardigan", "Net runner 'Deep Blue'"),
            rows.filter { it.viewType == VIEW_TYPE.DROPS_ITEM }.map { (it.viewObject as TradingPostData).title })
    }

    /**
     * After the first page, the feed offers its filters; a refine on one brand lists only that
     * brand's drops and keeps the unfiltered first-page URL.
     */
    @Test
    fun aRefineShowsOnlyThePickedBrandAndKeepsTheFeedsFirstPage() {
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        val viewModel = TradingPostDropsViewModel(app, MobileConfigCacheManager.with(app)).apply {
            zensatixClient = ZensatixClient("/Test", "1.0", null, 0)
            testViewListMediatorLiveData.observeForever { }
        }
        val feed = app.getString(R.string.base_en) + "en/trading-post/drops?feed=released"
        viewModel.load(feed)
        // Filter keys come from the first page's answer, in this order.
        assertEquals(listOf("brands", "categories"), viewModel.filters!!.map { it.key })

        // As the drops fragment does on Done: the picked option goes on the feed's first page.
        viewModel.onRefine = true
        // clearAll runs before the refine request, so only the refined rows remain.
        viewModel.clearAll()
        // The brand is added as a query parameter to the unfiltered first-page URL.
        viewModel.getRefineResponse(android.net.Uri.parse(viewModel.firstPageUrl).buildUpon()
            .appendQueryParameter("brands", "paper-grid").toString())
        val end = System.currentTimeMillis() + 10_000
        // Same wait as in load, since the refine goes through getRefineResponse and not getDrops.
        while (viewModel.isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        assertEquals(listOf("Archive print box"),
            rows.filter { it.viewType == VIEW_TYPE.DROPS_ITEM }.map { (it.viewObject as TradingPostData).title })
        // The refine request must not replace firstPageUrl with the filtered URL.
        assertEquals(feed, viewModel.firstPageUrl)
    }
}
