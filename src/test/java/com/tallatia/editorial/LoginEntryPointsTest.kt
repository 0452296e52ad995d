/*
 * Drives MainHome, the settings screens and the sign-up screens under Robolectric against one
 * StandInServer, which is started before the first test of the class and stopped after the last.
 * Before each test the Facebook init provider is set up, the user config is logged out,
 * AuthSession's tokens are cleared and saveMobileConfig is called, so each test starts with no
 * session. A test signs in by fetching an authentication response through the app's client and
 * storing it as the user config's session. It then clicks through the views, idling the main
 * looper after each step so that posted fragment transactions and callbacks have run before it
 * asserts.
 */
package com.tallatia.editorial

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage
import com.quarelix.android.common.models.SocialNetworkType
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.EmailSignUpAndLoginActivity
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.authentication.activities.RegisterActivity
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.facebook.internal.FacebookInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.saveMobileConfig
import standin.waitFor
import standin.await
import unnamed.AuthSession

/** Signing out from the settings list, and where the app sends a reader back to the login screen (an expired session). */
@RunWith(RobolectricTestRunner::class)
class LoginEntryPointsTest {
    companion object {
        /**
         * Lateinit: startServer assigns it once for the class, and every test shares it until
         * stopServer runs.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    /**
     * A getter, so each access reads the current application; the cast throws ClassCastException
     * if the test application is not a LifeCycleApp.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp
    /**
     * Built anew from app on every access, so it never holds on to an application from an earlier
     * test.
     */
    private val userConfig get() = UserConfigHelper.with(app)

    @Before
    fun signedOutWithTheConfig() {
        // as on a device, Facebook's init provider (manifest) brings the SDK up
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.tallatia.editorial.FacebookInitProvider")
        // The user config's session and AuthSession's tokens are kept apart, so both are cleared;
        // afterATokenRefreshTheAppResumes sets AuthSession's fields directly.
        userConfig.logout()
        AuthSession.token = null
        AuthSession.refreshToken = null
        // The config is saved before any test builds MainHome, and each test does so straight
        // away.
        saveMobileConfig()
    }


    @Test
    fun loggingOutInTheSettingsListSignsOutAndShowsTheLoginRowsAgain() {
        // This credential has to be accepted by the server; if the login fails, the !! on the body
        // throws during setup instead of at an assertion.
        val login = UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass")
        // await hands the callback to the client call as it, and its response body becomes the
        // stored session.
        userConfig.authenticationSession =
            AuthenticationSession(await<AuthenticationResponse> { app.zensatixClient.getAuthenticationResponseWithCallback(login, it) }.body()!!)
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // a Facebook login saved its token (UserAuthenticationBaseActivity's way)
        SocialNetworkAccessTokenStorage.with(home).setSocialNetwork(SocialNetworkType.FACEBOOK).saveToken("fb-token")
        // Index 4 goes with the fragment tag "tab4" that is looked up once the looper has been
        // idled.
        home.showTab(4)
        // Idling runs the posted fragment transaction, so the tab's fragment and its current
        // fragment exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val account = (home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).currentFragment as SettingsParentFragment
        // While signed in, the login layout is hidden; this is the starting state that the logout
        // is checked against.
        assertEquals(View.GONE, account.requireView().findViewById<View>(R.id.settingsLoginLayout).visibility)

        account.openSettingsList()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings list is added to the parent fragment's child manager under the tag
        // "settings", not to the account fragment's own manager, and it throws if no such fragment
        // was added.
        val list = account.requireParentFragment().childFragmentManager.findFragmentByTag("settings")!!.requireView()
        list.findViewById<View>(R.id.logout_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog posts the logout work, and idling lets it finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(userConfig.isAuthenticated)
        // The Facebook token saved before the logout has to be cleared as well, not only the
        // session.
        assertNull(SocialNetworkAccessTokenStorage.with(home).setSocialNetwork(SocialNetworkType.FACEBOOK).token)
        // After logout the list swaps its rows: the login row is shown and the logout row is gone.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.login_button).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.logout_button).visibility)
    }

    @Test
    fun afterATokenRefreshTheAppResumes() {
        val login = UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass")
        userConfig.authenticationSession =
            AuthenticationSession(await<AuthenticationResponse> { app.zensatixClient.getAuthenticationResponseWithCallback(login, it) }.body()!!)
        // the portal's tokens, whose access token has expired since
        val tokens = runBlocking { app.zensatixClient.getAuthenticationResponse(login) }.body()!!
        // The access token is replaced by a value the server will not accept, while the refresh
        // token and its expiry stay the ones the server issued.
        AuthSession.token = "expired-token"
        AuthSession.refreshToken = tokens.refreshToken
        AuthSession.refreshTokenExpiration = tokens.refreshTokenExpiration
        // The controller is kept rather than the activity, so pause and resume can be driven
        // later.
        val home = Robolectric.buildActivity(MainHome::class.java).setup()
        // the bookmarks' 401 has the token refreshed, and the new token becomes the session's JWT
        waitFor { userConfig.authenticationSession?.jsonWebToken == AuthSession.token }
        // Shows that the refresh replaced the expired value, not just that the two fields match.
        assertNotEquals("expired-token", AuthSession.token)
        assertEquals(AuthSession.token, userConfig.authenticationSession!!.jsonWebToken)

        // Pausing and then resuming runs the resume path with the refreshed session, and that
        // session has to stay authenticated.
        home.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(userConfig.isAuthenticated)
    }

    @Test
    fun afterSignUpTheAccountTabShowsTheSignedInPagesAndAfterLogoutTheSignedOutRows() {
        // As at an app's start (the singleton outlives earlier tests in this JVM).
        YourFeedAction.getInstance().accountChanged = false
        // The controller is kept so that home can be stopped while the register screens cover it
        // and then restarted.
        val main = Robolectric.buildActivity(MainHome::class.java).setup()
        val home = main.get()
        home.showTab(4)
        shadowOf(Looper.getMainLooper()).idle()
        val account = (home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).currentFragment as SettingsParentFragment
        // The register button starts RegisterActivity for a result; the next screens are built
        // from the intents recorded on each activity's shadow.
        account.requireView().findViewById<View>(R.id.settingsRegisterButton).performClick()
        // Pausing and stopping home mirrors another activity covering it; restart().resume() later
        // brings it back with the new account.
        main.pause().stop()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        register.findViewById<View>(R.id.register_with_email_button).performClick()
        val form = Robolectric.buildActivity(EmailSignUpAndLoginActivity::class.java, shadowOf(register).nextStartedActivityForResult.intent).setup().get()
        // nanoTime makes the address different on each run.
        form.findViewById<EditText>(R.id.username_textfield).setText("new${System.nanoTime()}@example.com")
        form.findViewById<EditText>(R.id.password_textfield).setText("new-pass")
        form.findViewById<View>(R.id.sign_up_button).performClick()
        // The confirmation dialog appears only after the sign-up request answers, so the test
        // waits for it before clicking its positive button.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Returning to home has the account tab show its signed-in pages, and the idle lets that
        // redraw finish.
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = account.requireView().findViewById<ViewPager>(R.id.viewpager)
        assertEquals(View.VISIBLE, pager.visibility)
        // The signed-in pager holds exactly two pages.
        assertEquals(2, pager.adapter!!.count)

        account.openSettingsList()
        shadowOf(Looper.getMainLooper()).idle()
        account.requireParentFragment().childFragmentManager.findFragmentByTag("settings")!!.requireView().findViewById<View>(R.id.logout_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back leaves the settings list, so the account fragment's own view is shown again and its
        // rows can be checked.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(account.requireView().isShown)
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.settingsLoginLayout).visibility)
        assertEquals(View.GONE, account.requireView().findViewById<View>(R.id.viewpager).visibility)
        // The tab layout may keep a visibility that is not GONE, so the test checks isShown, which
        // is false if it or an ancestor is hidden.
        assertFalse(account.requireView().findViewById<View>(R.id.tablayout).isShown)
    }

    @Test
    fun anExpiredSessionAsksToLogInAgain() {
        // a session whose token the server does not know: its refresh is refused (401)
        userConfig.authenticationSession = AuthenticationSession("session", null)
        // Building MainHome sets off the refresh of this session; the refusal shows the dialog
        // asynchronously, so the test waits for it.
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's message has to be exactly the session_expired string.
        assertEquals(home.getString(R.string.session_expired), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog starts LoginActivity from home.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
