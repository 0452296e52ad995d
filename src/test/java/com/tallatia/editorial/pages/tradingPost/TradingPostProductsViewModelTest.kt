/*
 * Exercises TradingPostProductsViewModel's paging against the StandInServer. viewModel builds one
 * with a client and an observer that reports each post through onPost. load requests a URL, where
 * the default empty string asks for the next page, and pumps the main looper until isLoading
 * drops. The tests follow the row list and the canLoadMore and isLoading flags through a full run
 * of pages, an empty trailing page, failed requests and an empty result.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostProductsViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.clients.ZensatixClient
import androidx.arch.core.executor.ArchTaskExecutor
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

/** The products grid's pages from the stand-in: a loading row while there is a next page, none after the last. */
@RunWith(RobolectricTestRunner::class)
class TradingPostProductsViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** A view model on the stand-in; [onPost] runs on every post of its list. */
    private fun viewModel(onPost: () -> Unit = {}): TradingPostProductsViewModel {
        anyThreadIsMain()
        return TradingPostProductsViewModel(RuntimeEnvironment.getApplication()).apply {
            zensatixClient = ZensatixClient("/Test", "1.0", null, 0)
            testViewListMediatorLiveData.observeForever { onPost() }
        }
    }

    private fun TradingPostProductsViewModel.load(url: String? = "") {
        getResponse(url)
        val end = System.currentTimeMillis() + 10_000
        while (isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = viewModel()
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/products?limit=3")
        // rows is read once and checked again after the second load, so the assertions rely on the
        // view model appending to this same list instance and dropping its LOADING row.
        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        assertTrue(viewModel.canLoadMore)
        assertEquals(VIEW_TYPE.LOADING, rows.last.viewType)

        // With limit 3 and four products, page one gives three rows plus the LOADING row; this
        // call brings the fourth, after which the last page is reached.
        viewModel.load()
        assertFalse(viewModel.canLoadMore)
        assertEquals("4", viewModel.total)
        // The cast to TradingPostData would throw if the LOADING row were still in the list.
        assertEquals(listOf("Wool overcoat", "Net runner", "Harbour map print", "Trail shoe 2"),
            rows.map { (it.viewObject as TradingPostData).title })
    }

    @Test
    fun anEmptyPageAfterOthersAddsNoRowsAndEndsPaging() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = viewModel()
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/products?limit=3")
        // Page 3 at limit 3 covers products 7 to 9, past the four there are, so it comes back
        // empty.
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/products?limit=3&page=3")
        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        assertFalse(viewModel.canLoadMore)
        assertEquals(listOf(VIEW_TYPE.NORMAL, VIEW_TYPE.NORMAL, VIEW_TYPE.NORMAL), rows.map { it.viewType })
    }

    @Test
    fun aFailedLoadEndsSoTheNextCanStart() {
        val app = RuntimeEnvironment.getApplication()
        var posted = 0
        val viewModel = viewModel { posted++ }
        // no server there
        viewModel.load("http://127.0.0.1:1/trading-post/products")
        // A connection failure must still clear isLoading; otherwise the loop in load would wait
        // the full 10 s and the next load could not start.
        assertFalse(viewModel.isLoading)
        // the server answers 404
        val before = posted
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/highlights/999")
        assertFalse(viewModel.isLoading)
        assertTrue(posted > before)
    }

    @Test
    fun aPageWithNoProductsIsStillPosted() {
        val app = RuntimeEnvironment.getApplication()
        var posted = 0
        val viewModel = viewModel { posted++ }
        val before = posted
        // The screen hides its spinner when the list is posted, also when nothing was found.
        viewModel.load(app.getString(R.string.base_en) + "en/trading-post/products?brand=nobody")
        assertTrue(posted > before)
        assertTrue(viewModel.testViewListMediatorLiveData.value!!.data.isEmpty())
    }
}
