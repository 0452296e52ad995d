/*
 * Loads the brands list through TradingPostBrandListViewModel against the StandInServer and checks
 * its letter index. getBrands fills viewListMutableLiveData with header and brand rows, and
 * indexMap maps each letter to the position of its header. The test polls the LiveData, idling the
 * main looper, until rows arrive.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Looper
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The brands tab's A–Z index from the stand-in's brands: a letter leads to the header above its first brand. */
@RunWith(RobolectricTestRunner::class)
class TradingPostBrandListViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun theBrandIndexJumpsToTheFirstBrandOfALetter() {
        val app = RuntimeEnvironment.getApplication()
        // The client is set on the view model before getBrands, which uses it for the request.
        val viewModel = TradingPostBrandListViewModel(app).apply { zensatixClient = ZensatixClient("/Test", "1.0", null, 0) }
        viewModel.getBrands(app.getString(R.string.base_en) + "en/trading-post/brands")
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s; value!! requires the LiveData to hold a list before any answer
        // comes in.
        while (viewModel.viewListMutableLiveData.value!!.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val rows = viewModel.viewListMutableLiveData.value!!
        // Only letters that begin a brand get a key, in this order.
        assertEquals(listOf("H", "N", "P"), viewModel.indexMap.keys.toList())
        val n = viewModel.indexMap.getValue("N")
        // The index points at the header row, so the letter's first brand is the row after it.
        assertEquals(VIEW_TYPE.HEADER, rows[n].viewType)
        assertEquals("North Loom", (rows[n + 1].viewObject as LinkWithSlug).name)
    }
}
