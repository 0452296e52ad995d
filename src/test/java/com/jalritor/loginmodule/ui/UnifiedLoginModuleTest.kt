/*
 * Drives UnifiedLoginModuleActivity under Robolectric against the server that StandInServer starts
 * once for the class. It reads and works the activity's Compose UI only through its semantics
 * tree. Each test opens the activity with a config extra and runs the main looper with idle. It
 * fills text fields in order with type and presses controls by their text with tap. It then checks
 * what the screen shows or the JSON result the activity finishes with.
 */
package com.jalritor.loginmodule.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.quarelix.android.common.login.UnifiedLoginResponse
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.facebook.internal.FacebookInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import unnamed.ApiClientHolder
import unnamed.AuthSession

/**
 * The Compose login module in its host, opened as its launcher does: the app's client handed over,
 * the `config` extra with the display type; the result comes back as `response_string`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class UnifiedLoginModuleTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    @Before
    fun signedOutWithTheClientHandedOver() {
        // as on a device, Facebook's init provider (manifest) brings the SDK up
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.tallatia.editorial.FacebookInitProvider")
        // AuthSession's fields are statics that outlive a single test, so they are cleared and
        // each test begins with no token or refresh token.
        AuthSession.token = null
        AuthSession.refreshToken = null
        AuthSession.refreshTokenExpiration = null
        // Runs before each test's open, so the client is already in ApiClientHolder when the
        // activity is created.
        ApiClientHolder.client = (RuntimeEnvironment.getApplication() as LifeCycleApp).zensatixClient
    }

    private fun open(displayType: DisplayType, options: String? = null): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedLoginModuleActivity::class.java)
            .putExtra("config", UnifiedModuleConfig(displayType = displayType, urlForgotPassword = "https://example.com/forgot", defaultOptionsString = options))
        // setup() takes the activity through create, start, resume and visible, so its window and
        // Compose content exist before the semantics tree is read.
        return Robolectric.buildActivity(UnifiedLoginModuleActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [until] holds (up to 10 s), or a few rounds. */
    private fun idle(until: (() -> Boolean)? = null) {
        // The loop always runs at least once. Without a condition it spins for about 100 ms. With
        // one it stops as soon as the condition holds, or after 10 s, and the caller's assertion
        // then reports the failure.
        val end = System.currentTimeMillis() + if (until == null) 100 else 10000
        do {
            // Runs everything queued on the paused main looper; the sleep gives background threads
            // time to post their results back before the next round.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        } while (until?.invoke() != true && System.currentTimeMillis() < end)
    }

    private fun root(activity: Activity): SemanticsNode = root(activity.window.decorView)

    private fun root(window: View): SemanticsNode {
        // Depth-first search for the first view implementing ViewRootForTest, the Compose host in
        // the window; the !! fails the test when the window holds no Compose content.
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts(n: SemanticsNode): List<String> =
        nodes(n).flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList() }

    private fun type(activity: Activity, vararg values: String) {
        val fields = nodes(root(activity)).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The i-th value goes to the i-th editable node in tree order, so there must be no more
        // values than fields; the sign-up form takes a third value for the confirmation.
        values.forEachIndexed { i, v -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(v)) }
        idle()
    }

    /** Taps the first clickable whose texts include [text]. */
    private fun tap(activity: Activity, text: String) {
        // A clickable matches when its own text or a descendant's text equals text exactly; first
        // throws NoSuchElementException when none matches.
        nodes(root(activity)).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .first { text in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun result(activity: Activity): UnifiedLoginResponse =
        Gson().fromJson(shadowOf(activity).resultIntent.getStringExtra("response_string"), UnifiedLoginResponse::class.java)

    @Test
    fun emailLoginHandsBackTheTokensAndEndpoints() {
        val module = open(DisplayType.Login)
        idle()
        type(module, "reader@example.com", "reader-pass")
        tap(module, "Login")
        // Waits until the login reply has come back and the activity has called finish, for up to
        // 10 s.
        idle { module.isFinishing }

        assertTrue(module.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(module).resultCode)
        val response = result(module)
        // The auth response is JSON nested inside the result JSON, so it is parsed a second time
        // to reach the refresh token.
        assertNotNull(Gson().fromJson(response.getAuthRepsonseJson(), HbxAuthenticationResponse::class.java).refreshToken)
        assertTrue(response.getEndpointsConfigListJson()!!.contains("account_profile"))
        assertFalse(response.isNewUser()!!)
    }

    @Test
    fun emptyFieldsShowTheFieldErrorsAndSendNothing() {
        val module = open(DisplayType.Login)
        idle()
        tap(module, "Login")

        val shown = texts(root(module))
        assertTrue(shown.toString(), "Invalid email" in shown && "Invalid password" in shown)
        assertFalse(module.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val module = open(DisplayType.Login)
        idle()
        type(module, "reader@example.com", "wrong-pass")
        tap(module, "Login")
        idle { "Invalid credentials." in texts(root(module)) }

        assertTrue("Invalid credentials." in texts(root(module)))
        assertFalse(module.isFinishing)
    }

    @Test
    fun signUpFromTheLoginScreenCreatesTheAccount() {
        val module = open(DisplayType.Login)
        idle()
        // the link at the foot of the login screen opens the sign-up form
        nodes(root(module)).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .last { "Login" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle { "Confirm password*" in texts(root(module)) }
        // nanoTime gives a different address on every run, so the sign-up is never for an account
        // the server already holds.
        type(module, "new${System.nanoTime()}@example.com", "new-pass", "new-pass")
        tap(module, "Sign up")
        idle { module.isFinishing }

        assertTrue(module.isFinishing)
        assertTrue(result(module).isNewUser()!!)
    }

    @Test
    fun theWeChatButtonSaysWeChatIsNotInstalled() {
        // The options JSON passed as defaultOptionsString includes a wechat entry, which the test
        // relies on to show the WeChat button.
        val module = open(DisplayType.Login, """[{"code": "wechat", "name": "wechat"}, {"code": "email", "name": "email"}]""")
        idle()
        tap(module, "Continue with WeChat")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The message lives in the dialog's own window, so its semantics tree is read from that
        // window's decor view, not the activity's.
        val message = root(dialog.window!!.decorView)
        assertTrue("WeChat is not installed on this device." in texts(message))
        nodes(message).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .first { "OK" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        assertFalse(dialog.isShowing)
    }
}
