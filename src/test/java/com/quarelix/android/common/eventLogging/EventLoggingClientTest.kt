/*
 * Sends one search event through EventLoggingClient twice, first signed out and then after an
 * email login, and checks the server's reply for the user. send builds a fresh client on each call
 * and takes the jwt from UserConfigHelper's stored session. The login stored between the two calls
 * is therefore the only thing that changes the second request.
 */
package com.quarelix.android.common.eventLogging

import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await
import java.util.Date

/** Event sets against the stand-in's event log, as the app builds the client (jwt from the session). */
@RunWith(RobolectricTestRunner::class)
class EventLoggingClientTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun send(): String {
        val context = RuntimeEnvironment.getApplication()
        // baseUrl is set on the class, not on an instance, so it stays in effect for every client
        // built afterwards in the same process.
        EventLoggingClient.baseUrl = context.getString(R.string.event_log_base_url)
        val client = EventLoggingClient("1.0").apply {
            systemName = context.getString(R.string.systemName)
            // jwt is null while no session is stored, as on the first send.
            jwt = UserConfigHelper.with(context).authenticationSession?.jsonWebToken
        }
        val events = EventSetRequest().apply {
            addEvent(Event().apply { eventType = Event.EventType.SEARCH; eventTime = Date(); keyword = "coat" })
        }
        val response = await { cb -> client.sendEvents(events, cb) }
        assertEquals(200, response.code())
        // The body is returned as raw text so the test can search it for the user without a model
        // class.
        return response.body()!!.string()
    }

    @Test
    fun eventSetCarriesTheBearerOnlyWhenSignedIn() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(send().contains("reader@example.com"))

        val zensatix = ZensatixClient("/Test", "1.0", null, 0).apply { BASE_EN = context.getString(R.string.base_en) }
        val credential = UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass")
        val login = await { cb -> zensatix.getAuthenticationResponseWithCallback(credential, cb) }
        UserConfigHelper.with(context).setAuthenticationSession(AuthenticationSession(login.body()))

        // The count of two is the server's total since the class started it, one for each send of
        // this test.
        assertTrue(send().contains("\"user\":\"reader@example.com\""))
        assertEquals(2, server.eventCount())
    }
}
