/*
 * Loads one brand's drops through TradingPostByBrandViewModel and checks which sections its feed
 * holds. anyThreadIsMain lets the network callback write LiveData from OkHttp's thread, and the
 * @After resets that delegate. The mediator LiveData is observed so it runs at all, then polled
 * until it holds rows.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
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

/** A brand's feed shows only the sections it has drops in: this brand has no upcoming drop. */
@RunWith(RobolectricTestRunner::class)
class TradingPostByBrandViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * The delegate set by anyThreadIsMain is process-wide; setting it back to null after each test
     * gives later tests the default executor again.
     */
    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun aSectionWithoutDropsIsLeftOut() {
        // Must run before the view model posts any value.
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        val viewModel = TradingPostByBrandViewModel(app, ZensatixClient("/Test", "1.0", null, 0))
        // A MediatorLiveData only pulls from its sources while it has an active observer, so an
        // empty observer is enough.
        viewModel.testViewListMediatorLiveData.observeForever { }
        // The brand is picked by the query parameter of the products URL.
        viewModel.getTradingPost(app.getString(R.string.base_en) + "en/trading-post/products?brand=harbour-run")
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the data list is non-empty.
        while (viewModel.testViewListMediatorLiveData.value!!.data.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val rows = viewModel.testViewListMediatorLiveData.value!!.data
        // One row, the released section, with no upcoming section.
        assertEquals(listOf(VIEW_TYPE.RELEASED_DROPS), rows.map { it.viewType })
        // The released section's object reports a total of 2 drops.
        assertEquals(2, (rows.first.viewObject as TradingPostsObject).total)
    }
}
