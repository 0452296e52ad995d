/*
 * Opens the main screen, switches its pager to the fashion tab, and waits until the server has
 * logged a new FEED_VIEW event for the fashion category. This happens once signed out and once
 * after an email login stored with UserConfigHelper. The first event must lack a user field, and
 * the second must carry the reader's address.
 */
package com.quarelix.android.common.eventLogging

import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.home_v3.homePage
import com.tallatia.editorial.pages.home_v3.openMainHome
import com.tallatia.editorial.pages.home_v3.settle
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** A screen's events as the app sends them: a feed tab logs its view, with the bearer only while signed in. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventLoggingTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Matches by event type and by a URL ending in category=fashion, so views of other tabs logged
     * while the screen opens are left out.
     */
    private fun fashionFeedViews() = server.loggedEvents().filter {
        it.get("eventType")?.asString == "FEED_VIEW" && it.get("url")?.asString?.endsWith("category=fashion") == true
    }

    /** Opens the main screen and its fashion tab; gives the feed view that tab logged. */
    private fun viewFashionTab(): JsonObject {
        // Counting first and waiting for the count to grow ties the returned event to this
        // opening, not to one logged by an earlier call.
        val before = fashionFeedViews().size
        val home: MainHome = openMainHome()
        // Setting currentItem to 1 selects the tab whose view this test expects to be logged with
        // category=fashion.
        home.homePage().requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        settle { fashionFeedViews().size > before }
        return fashionFeedViews().last()
    }

    @Test
    fun aFeedTabLogsItsViewWithTheBearerOnlyWhileSignedIn() {
        assertFalse(viewFashionTab().has("user"))

        val context = RuntimeEnvironment.getApplication()
        val zensatix = ZensatixClient("/Test", "1.0", null, 0).apply { BASE_EN = context.getString(R.string.base_en) }
        val credential = UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass")
        val login = await { cb -> zensatix.getAuthenticationResponseWithCallback(credential, cb) }
        UserConfigHelper.with(context).setAuthenticationSession(AuthenticationSession(login.body()))

        // A fresh main screen is opened after the login, so the new session is already stored when
        // that view is logged.
        assertEquals("reader@example.com", viewFashionTab().get("user").asString)
    }
}
