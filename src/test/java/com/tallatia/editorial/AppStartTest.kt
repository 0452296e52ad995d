/*
 * Runs the app's start screens under Robolectric with native graphics on a 360dp by 640dp xhdpi
 * screen, against one StandInServer for the class. Most tests first call saveMobileConfig so
 * MainHome finds the config the splash would have saved, then build MainHome and pump the main
 * looper until the wanted view appears. Views are looked up through the window's decor view
 * because feeds and tabs attach after setup. Robolectric records started activities instead of
 * launching them, so tests check the recorded intents.
 */
package com.tallatia.editorial

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.catelog.category.CateDecisionHostFragment
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import java.io.File
import java.io.FileOutputStream
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import standin.StandInServer
import standin.saveMobileConfig
import standin.await

/**
 * The app's start in its host: the manifest's Application with its Hilt graph, the mobile config the
 * splash loads and saves, then the main screen with the news tab. Also the start command (README):
 * it saves target/start-screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    @Test
    fun theLauncherStopsAtTheSignatureCheck() {
        // Installed as any build not signed with the app's keys is.
        val app = RuntimeEnvironment.getApplication()
        // Overwriting the package's signatures makes the splash's signature check fail; the dialog
        // is then the only outcome, and the config view model stays empty.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b0c"))
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Idling lets the splash's posted work run so the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please install the app from a valid provider.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The config is not asked for: nothing goes on behind the dialog.
        assertNull(splash.viewModel.mobileConfigResponse.value)
    }

    @Test
    fun mainHomeOpensOnTheNewsTab() {
        // Stores the config the splash would have saved, so MainHome can start without the splash.
        saveMobileConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // A fixed 100 rounds of idle plus a 10 ms sleep give background loads time to post their
        // results before the fragment check and the drawing.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull { it is HomePageFragment })

        val root = home.window.decorView
        // The bitmap takes the decor view's size, which follows the screen set in @Config.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory is missing.
        val out = File("target/start-screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("start: ${home.javaClass.simpleName} on screen, screenshot ${out.absolutePath}")
        texts.forEach { println("  $it") }
        // Fails only when the screen shows no visible, non-blank text.
        assertTrue(texts.isNotEmpty())
    }

    @Test
    fun aDeepLinkToAnArticleOpensTheReader() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val config = saveMobileConfig()
        // The first homepage tab's href with its query cut off is the posts address, so
        // "a/posts?page=1" becomes "a/posts" and the link becomes "a/posts/101"; MainHome must
        // open ArticleActivity with that full link.
        val posts = config.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?")

        val link = Intent(app, MainHome::class.java).setData(Uri.parse("$posts/101"))
        val home = Robolectric.buildActivity(MainHome::class.java, link).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, next.component?.className)
        assertEquals("$posts/101", next.getStringExtra("arg_article_url"))
    }

    @Test
    fun aFeedRowsShareButtonListsTheInstalledShareApp() {
        saveMobileConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        // Registers a share activity labelled "Example Share" that handles ACTION_SEND text/plain,
        // so the share sheet has one app to list.
        shadowOf(home.packageManager).addActivityIfNotPresent(share).nonLocalizedLabel = "Example Share"
        shadowOf(home.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "text/plain"))
        // waitForView is needed because the feed rows load from the server after setup.
        waitForView { home.window.decorView.findViewById(R.id.share_button) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("share") as ShareArticleBottomSheetDialogFragment
        val row = waitForView { sheet.dialog!!.window!!.decorView.findViewById(R.id.app_name_label) } as TextView
        assertEquals("Example Share", row.text.toString())
    }

    @Test
    fun aCategoryOfTheBrowserOpensItsListAndTheNextTabShowsOneToolbarWithItsOwnTitle() {
        saveMobileConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // showTab(2) selects the third tab; the row holding the category title is clicked, after
        // which tab2's NavigationRootFragment must hold a CateDecisionHostFragment tagged
        // "hostfragment".
        home.showTab(2)
        waitForView { home.window.decorView.findViewById<View>(R.id.ls_cate_title)?.parent as View? }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val root = home.supportFragmentManager.findFragmentByTag("tab2") as NavigationRootFragment
        assertNotNull(root.childFragmentManager.findFragmentByTag("hostfragment") as CateDecisionHostFragment)

        // After the category, the trading post tab shows one toolbar, with its own title.
        home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 3
        shadowOf(Looper.getMainLooper()).idle()
        // Collects every Toolbar in the tree depth-first; only the shown ones are kept, and
        // single() fails if zero or several are visible after the switch to item 3.
        fun toolbars(v: View): List<View> = if (v is Toolbar) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) } else emptyList()
        val shown = toolbars(home.window.decorView).filter { it.isShown }
        val texts = mutableListOf<String>()
        collectTexts(shown.single(), texts)
        // collectTexts skips views that are not VISIBLE and blank texts, so the one toolbar must
        // show exactly the title and then the currency, in view order.
        assertEquals(listOf(home.getString(R.string.tradingpost_title), home.getString(R.string.tradingpost_currency)), texts)
    }

    @Test
    fun theStoryPreviewOfTheLatestFeedOpensTheStoryViewer() {
        saveMobileConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // Waits until the preview section is both in the tree and VISIBLE.
        val preview = waitForView { home.window.decorView.findViewById<View>(R.id.hypenetPreviewSection)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Behind the murals        How the net runner is made",
            preview.findViewById<TextView>(R.id.hypenetPreviewTitle).text.toString())
        // Two quick taps; only one activity start may be recorded.
        preview.performClick()
        preview.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HypenetActivity::class.java.name, next.component?.className)
        // A second tap before the viewer shows starts no second one.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aFeedRowsBookmarkButtonSavesAndRemovesThePostOfASignedInReader() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        saveMobileConfig()
        // Signs in through the app's zensatixClient against the server and stores the session, so
        // MainHome starts signed in.
        val login = await<AuthenticationResponse> {
            app.zensatixClient.getAuthenticationResponseWithCallback(
                UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass"), it)
        }.body()!!
        UserConfigHelper.with(app).setAuthenticationSession(AuthenticationSession(login))
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // A lambda, so each call reads the cache's post ids afresh.
        val saved = { home.bookmarkCache.bookmarks.map { it.postId } }
        // Polls up to 500 rounds, about 5 s, and idles only while the ids differ from want; it
        // asserts nothing, the line after each call does.
        val settle = { want: List<Long> -> repeat(500) { if (saved() != want) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } } }

        // The newest post's row; the cache follows the server's answer.
        waitForView { home.window.decorView.findViewById(R.id.bookmark_button) }.performClick()
        // The first bookmark button belongs to the newest post, 107; a second tap on the same
        // button must empty the cache again.
        settle(listOf(107L))
        assertEquals(listOf(107L), saved())
        home.window.decorView.findViewById<View>(R.id.bookmark_button).performClick()
        settle(emptyList())
        assertEquals(emptyList<Long>(), saved())
    }

    @Test
    fun aFeedRowsBookmarkButtonOpensTheLoginScreenWhenSignedOut() {
        saveMobileConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        waitForView { home.window.decorView.findViewById(R.id.bookmark_button) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // When signed out, the bookmark tap starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** The splash's config step: the answer is saved before the main screen opens. */
    /** Runs the main looper until [find] gives a view (up to 2 s). */
    private fun waitForView(find: () -> View?): View {
        // Returns as soon as find gives a view; after 200 rounds the final find()!! throws
        // NullPointerException if the view never appeared.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(10)
        }
        return find()!!
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so texts under a hidden
        // or GONE parent are skipped; texts are gathered depth-first in child order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
