/*
 * Sets up a ZensatixClient as the SDK client tests do and gives the user a session through
 * UserConfigHelper. It stores a stale access token and a refresh token the server refuses, whose
 * expiry lies far ahead. A bookmark-ids request then brings in TokenRefreshInterceptor, added as
 * the authenticator with AppAuthCallback and DefaultAuthCallback. The test expects the 401 to
 * reach the caller, the stored token to be cleared and the user to be signed out.
 */
package unnamed

import android.content.res.Configuration
import android.os.Looper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixApiConfig
import com.zensatix.sdk.clients.ZensatixClient
import java.util.concurrent.CompletableFuture
import standin.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TokenRefreshSignOutTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }


    /** A refresh token the portal no longer accepts: the interceptor gives up and the user is signed out. */
    @Test
    fun failedRefreshSignsTheUserOut() {
        val app = RuntimeEnvironment.getApplication()
        // The login URL goes into the shared ZensatixApiConfig object before the client is built.
        ZensatixApiConfig.baseLoginUrl = app.getString(com.zensatix.sdk.R.string.base_login_url)
        val client = ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL)
        client.BASE_EN = app.getString(com.zensatix.sdk.R.string.base_en)
        client.setFoundation(await<Foundation> { client.getMobileConfig(it) }.body())
        val userConfig = UserConfigHelper.with(app)
        // Gives the user a session, so the final isAuthenticated check reflects the sign-out.
        userConfig.authenticationSession = AuthenticationSession("session", "jwt")
        AuthSession.token = "stale-token"
        AuthSession.refreshToken = "revoked-refresh-token"
        // The expiry is far in the future, so the refresh token is not out of date by its own
        // timestamp; the failure comes from the server refusing it.
        AuthSession.refreshTokenExpiration = "2999-01-01T00:00:00"
        client.addAuthenticator(TokenRefreshInterceptor(client, object : TokenRefreshInterceptor.AuthResponseHandler() {
            override fun onTokensSaved(response: HbxAuthenticationResponse?) {}
        }, AppAuthCallback(app), DefaultAuthCallback))

        // A 401 arrives through onResponse, so await returns the response rather than throwing.
        val ids = await { cb -> client.getBookmarkIdsWithCallback(client.mobileConfig!!.serviceEndpoints.bookmarksIds, cb) }

        assertEquals(401, ids.code())
        assertNull(AuthSession.token)
        assertFalse(userConfig.isAuthenticated)
    }
}
