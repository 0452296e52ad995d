/*
 * Drives TradingPostGenericActivityViewModel against the StandInServer, which the companion starts
 * once before the class's tests and stops after the last. The loaded helper builds the view model,
 * observes its two LiveData, requests a path under the base_en address, and pumps the main looper
 * until isLoading drops, so each test reads settled values. One test expects a product link to
 * yield that product's title with isDrop false; the other expects a refused product to surface as
 * an error message on the list LiveData.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.sdk.clients.ZensatixClient
import androidx.arch.core.executor.ArchTaskExecutor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A product's own link, as a grid row opens it: the page holds that product, not a drop. */
@RunWith(RobolectricTestRunner::class)
class TradingPostGenericActivityViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * setDelegate(null) puts ArchTaskExecutor back on its default executor after every test, so a
     * delegate installed during one test does not reach the next.
     */
    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** The view model once its answer for [path] has come. */
    private fun loaded(path: String): TradingPostGenericActivityViewModel {
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        val viewModel = TradingPostGenericActivityViewModel(app, ZensatixClient("/Test", "1.0", null, 0))
        // Empty observers keep both LiveData active; a MediatorLiveData pulls from its sources
        // only while it has an active observer.
        viewModel.genericResponseMutableLiveData.observeForever { }
        viewModel.testViewListMediatorLiveData.observeForever { }
        viewModel.getResponse(app.getString(R.string.base_en) + path)
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, so at most about 500 passes fit in 10 s, and each idle() runs the
        // main-thread work the response posted. A timeout is not reported here; the assertions
        // fail instead.
        while (viewModel.isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun aProductLinkOpensThatProduct() {
        val viewModel = loaded("en/trading-post/products/201")

        assertEquals("Wool overcoat", viewModel.genericResponseMutableLiveData.value!!.product.title)
        assertFalse(viewModel.isDrop())
    }

    @Test
    fun aPageTheServerRefusesIsPostedAsAnError() {
        val viewModel = loaded("en/trading-post/products/999")

        assertEquals("Failed to load. \nError: 404", viewModel.testViewListMediatorLiveData.value!!.error?.message)
    }
}
