/*
 * Loads the trading post list twice through TradingPostViewModel against a StandInServer started
 * once for the class. It then checks that the view list holds exactly one PRODUCTS row followed by
 * one FOOTER row, so the second load leaves the sections unrepeated. Each load counts the values
 * posted by testViewListMediatorLiveData through an observer. It idles the Robolectric main looper
 * until a new value arrives or 10 s pass.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostViewModel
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

/** The trading post home list: one row per section and the footer. */
@RunWith(RobolectricTestRunner::class)
class TradingPostViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Resets ArchTaskExecutor to its default delegate, so a delegate installed during a test does
     * not carry into later tests.
     */
    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun aSecondLoadDoesNotRepeatTheSections() {
        anyThreadIsMain()
        val app = RuntimeEnvironment.getApplication()
        var posted = 0
        val viewModel = TradingPostViewModel(app).apply {
            zensatixClient = ZensatixClient("/Test", "1.0", null, 0)
            // observeForever needs no lifecycle owner, so every posted value bumps the counter;
            // the loop below treats a change in it as a finished load.
            testViewListMediatorLiveData.observeForever { posted++ }
        }
        repeat(2) {
            val before = posted
            viewModel.getTradingPost(app.getString(R.string.base_en) + "en/trading-post/products?limit=3")
            val end = System.currentTimeMillis() + 10_000
            // The wait ends on the first new value, whatever it holds; after 10 s without one the
            // loop simply stops and the assertion judges the current value.
            while (posted == before && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                // Runs the tasks queued on the Robolectric main looper meanwhile, so work handed
                // to the main thread during the load can finish.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf(VIEW_TYPE.PRODUCTS, VIEW_TYPE.FOOTER), viewModel.testViewListMediatorLiveData.value!!.data.map { it.viewType })
    }
}
