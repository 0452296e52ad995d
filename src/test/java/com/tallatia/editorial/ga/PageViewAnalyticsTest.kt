/*
 * Opens TradingPostGenericActivity with a product URL built from base_en. It then polls the
 * StandInServer's recorded analytics hits for up to 10 seconds, idling the main looper every 20
 * ms, until a hit's "dl" equals that URL. Finally it checks that hit's type, title and the three
 * custom dimensions that hold the publishing day.
 */
package com.tallatia.editorial.ga

import android.content.Intent
import android.os.Looper
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.saveMobileConfig

/** Analytics (job 9): a product page that opens sends its page view to the collector (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class PageViewAnalyticsTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aProductPageSendsItsPageView() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        // The config is saved before the activity is built.
        saveMobileConfig()
        val product = app.getString(R.string.base_en) + "en/trading-post/products/201"

        val page = Intent(app, TradingPostGenericActivity::class.java).putExtra("ARG_URL", product)
        Robolectric.buildActivity(TradingPostGenericActivity::class.java, page).setup()
        val end = System.currentTimeMillis() + 10_000
        // The loop ends either when a matching hit exists or when 10 s have passed; on timeout the
        // first call below throws NoSuchElementException and the test fails there.
        while (server.analyticsHits().none { it.get("dl")?.asString == product } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val hit = server.analyticsHits().first { it.get("dl")?.asString == product }
        assertEquals("pageview", hit.get("t").asString)
        // The expected title is the product's name as the server returns it for id 201.
        assertEquals("Wool overcoat", hit.get("dt").asString)
        // The publishing day in the collector's zone (US Eastern): 2025-08-20 10:00 UTC is the same day there.
        assertEquals(listOf("2025", "08", "20"), listOf("cd4", "cd3", "cd7").map { hit.get(it).asString })
    }
}
