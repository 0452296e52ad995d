/*
 * Fetches the mobile config from the server that StandInServer runs, then checks how LinkHelper
 * sorts URLs built from that config's English base. A path under the base is OpenInApp, the base
 * alone is BaseUrlOnly, and the same path on another host is Invalid.
 */
package com.quarelix.android.common.articles

import android.content.res.Configuration
import android.net.Uri
import com.zensatix.sdk.R
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** Link routing against the mobile config the stand-in serves: its own article links versus outside links. */
@RunWith(RobolectricTestRunner::class)
class LinkHelperTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    private fun foundation(): Foundation {
        // BASE_EN is set on the client from the SDK's base_en string before the request, so
        // getMobileConfig goes to the address that string holds.
        val client = ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL)
        client.BASE_EN = RuntimeEnvironment.getApplication().getString(R.string.base_en)
        return await<Foundation> { client.getMobileConfig(it) }.body()!!
    }

    @Test
    fun articleUrlOpensInAppAndOutsideUrlIsInvalid() {
        val foundation = foundation()
        val helper = LinkHelper(foundation)
        // Building the article URL from the fetched base keeps the test matching whatever base the
        // served config holds.
        val article = foundation.getMobileConfigByRegion("en").base + "2026/12/some-article"
        assertEquals(LinkTypes.OpenInApp, helper.getLinkTypeFromUrl(Uri.parse(article)))
        assertEquals(LinkTypes.Invalid, helper.getLinkTypeFromUrl(Uri.parse("https://example.org/2026/12/some-article")))
    }

    @Test
    fun theBareBaseUrlIsBaseUrlOnly() {
        val foundation = foundation()
        val base = foundation.getMobileConfigByRegion("en").base
        assertEquals(LinkTypes.BaseUrlOnly, LinkHelper(foundation).getLinkTypeFromUrl(Uri.parse(base)))
    }
}
