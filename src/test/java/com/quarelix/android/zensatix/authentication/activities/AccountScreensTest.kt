/*
 * Drives the account screens under Robolectric against one StandInServer, which is started once
 * for the class and stopped after the last test. Each test begins signed out, builds LoginActivity
 * or RegisterActivity and clicks a button. Robolectric records the started activity instead of
 * launching it, so the test then builds EmailSignUpAndLoginActivity itself from that recorded
 * intent. Server answers arrive asynchronously, so tests poll with waitFor until the form finishes
 * or a dialog shows. Results also travel by hand: the form's result code is read from its shadow
 * and replayed into the login screen with receiveResult.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage
import com.quarelix.android.common.models.SocialNetworkType
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    companion object {
        /**
         * lateinit because startServer sets it before any test runs; the one server serves every
         * test in the class.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    /**
     * A getter, not a stored value, so each use asks UserConfigHelper for the helper of the
     * current test's application.
     */
    private val userConfig get() = UserConfigHelper.with(RuntimeEnvironment.getApplication())

    /**
     * Clears any session an earlier test left, so isAuthenticated starts false;
     * cancelLogsOutAndRemovesTheSavedSocialToken sets its own session after this has run.
     */
    @Before
    fun signedOut() { userConfig.logout() }


    /**
     * Both fields are filled before the click so the form reads them on that click; button picks
     * login or sign-up, and both modes use the same field ids.
     */
    private fun fillAndTap(form: Activity, email: String, password: String, button: Int) {
        form.findViewById<EditText>(R.id.username_textfield).setText(email)
        form.findViewById<EditText>(R.id.password_textfield).setText(password)
        form.findViewById<View>(button).performClick()
    }

    /**
     * Only AlertDialogs count, and the last one shown wins, so an older dialog in the same test
     * does not hide a newer one; gives null when none was shown.
     */
    private fun appDialog(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    /**
     * Gives null both when no dialog is shown and when it has no message view, so waitFor on a
     * non-null result waits for a dialog that shows text.
     */
    private fun dialogMessage(): String? = appDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun loginScreenSignsInByEmailAndCloses() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login_button).performClick()
        // The login screen's intent to the form; its "status" extra is "login" here and "signup"
        // when the register screen starts the form.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals("login", started.intent.getStringExtra("status"))

        val form = Robolectric.buildActivity(EmailSignUpAndLoginActivity::class.java, started.intent).setup().get()
        fillAndTap(form, "reader@example.com", "reader-pass", R.id.login_button)
        // The sign-in answer comes back asynchronously, so the test polls until the form calls
        // finish.
        waitFor { form.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(userConfig.isAuthenticated)
        // Replays RESULT_OK into the login screen as the form's return; the login screen then
        // finishes itself.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)
    }

    @Test
    fun theFacebookButtonStartsFacebooksLoginAndACancelShowsTheAppsMessage() {
        // as on a device, Facebook's init provider (manifest) brings the SDK up
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.tallatia.editorial.FacebookInitProvider")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.fbConnectButton).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        // The click starts the SDK's own FacebookActivity; the test goes no further and plays a
        // cancel back, after which the login screen shows its login_cancelled string in a dialog.
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)

        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(login.getString(R.string.login_cancelled), dialogMessage())
    }

    @Test
    fun registerScreenSignsUpByEmail() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<View>(R.id.register_with_email_button).performClick()
        val started = shadowOf(register).nextStartedActivityForResult
        assertEquals("signup", started.intent.getStringExtra("status"))

        val form = Robolectric.buildActivity(EmailSignUpAndLoginActivity::class.java, started.intent).setup().get()
        // the form shows the disclaimer with its terms and privacy links
        val disclaimer = form.findViewById<TextView>(R.id.disclaimer_label)
        // Exactly two URLSpans are expected in the disclaimer text, one for each link.
        assertEquals(2, (disclaimer.text as Spanned).getSpans(0, disclaimer.text.length, URLSpan::class.java).size)
        // System.nanoTime makes the address differ on every call.
        fillAndTap(form, "new${System.nanoTime()}@example.com", "new-pass", R.id.sign_up_button)
        waitFor { dialogMessage() != null }

        assertEquals(form.getString(R.string.successful_login), dialogMessage())
        assertTrue(userConfig.isAuthenticated)
        // The result code is read only after the success dialog's positive button is clicked;
        // idling the main looper lets the work that click posts run first.
        appDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun emptyFieldsShowTheFieldErrorsAndSendNothing() {
        // The same route as in the first test, folded into one expression: build the login screen,
        // click login and take the intent it started for the form.
        val intent = shadowOf(Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<View>(R.id.login_button).performClick()
        }).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(EmailSignUpAndLoginActivity::class.java, intent).setup().get()
        fillAndTap(form, "", "", R.id.login_button)
        // No server answer is awaited; the assertions expect errors on both fields, the loading
        // overlay GONE and the form still open, so nothing was sent.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(form.getString(R.string.invalid_email), form.findViewById<EditText>(R.id.username_textfield).error)
        assertEquals(form.getString(R.string.invalid_password), form.findViewById<EditText>(R.id.password_textfield).error)
        assertEquals(View.GONE, form.findViewById<View>(R.id.loadingCircleLayout).visibility)
        assertFalse(form.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val intent = shadowOf(Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<View>(R.id.login_button).performClick()
        }).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(EmailSignUpAndLoginActivity::class.java, intent).setup().get()
        fillAndTap(form, "reader@example.com", "wrong-pass", R.id.login_button)
        waitFor { dialogMessage() != null }

        // The dialog shows the server's own message text, not an app string.
        assertEquals("Invalid credentials.", dialogMessage())
        assertFalse(userConfig.isAuthenticated)
        assertFalse(form.isFinishing)
    }

    @Test
    fun theTermsLinkOpensOneScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val browser = ComponentName("com.example.browser", "com.example.browser.BrowserActivity")
        // Registers a browser activity that handles https VIEW intents so the link's intent
        // resolves; exactly one start is then expected, because the first nextStartedActivity is
        // non-null and the second is null.
        shadowOf(login.packageManager).addActivityIfNotPresent(browser)
        shadowOf(login.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW, "text/html").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val label = login.findViewById<TextView>(R.id.disclaimer_label)
        (label.text as Spanned).getSpans(0, label.text.length, URLSpan::class.java).first().onClick(label)

        assertNotNull(shadowOf(login).nextStartedActivity)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun cancelLogsOutAndRemovesTheSavedSocialToken() {
        // A session and a saved Facebook token are in place before the login screen opens; the
        // token is stored and later read back through the same RegisterActivity context, and after
        // cancel it must read null.
        userConfig.authenticationSession = AuthenticationSession("session", "jwt")
        val other = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        SocialNetworkAccessTokenStorage.with(other).setSocialNetwork(SocialNetworkType.FACEBOOK).saveToken("fb-token")

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.cancel_button).performClick()

        assertFalse(userConfig.isAuthenticated)
        assertNull(SocialNetworkAccessTokenStorage.with(other).setSocialNetwork(SocialNetworkType.FACEBOOK).token)
        assertTrue(login.isFinishing)
    }
}
