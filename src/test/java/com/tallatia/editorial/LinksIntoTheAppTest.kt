/*
 * Follows links from outside into the app under Robolectric. Each splash test saves the config,
 * opens SplashScreen with an intent that carries a notification link, widget extras or a view URI,
 * and makes its signature check fail so it stops before its own steps. The test then calls
 * launchMainHome by hand, builds MainHome from the intent that call started, and checks what
 * MainHome starts. Other tests check the widget's pending intents, MainHome.routeLink on the
 * site's base address, and the topic switch for the "tw" region.
 */
package com.tallatia.editorial

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.quarelix.android.zensatix.notifications.services.NotificationConstants
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.saveMobileConfig

/**
 * Ways into the app from outside (job 9): a push notification's link and the news widget both
 * land in the splash, which hands the link to the main screen, which opens the article.
 */
@RunWith(RobolectricTestRunner::class)
class LinksIntoTheAppTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    /** The config saved as the splash saves it; gives an article's address on the stand-in. */
    private fun articleUrl(): String {
        val config = saveMobileConfig()
        // For example, "a/posts?page=1" gives "a/posts/101".
        return config.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?") + "/101"
    }

    /** The splash as the tap opens it; this build stops at the signature check, the steps are called. */
    private fun openSplash(intent: Intent): SplashScreen {
        // The overwritten signatures make the splash stop at its check dialog, so its later steps
        // run only when a test calls them.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b0c"))
        return Robolectric.buildActivity(SplashScreen::class.java, intent).setup().get()
    }

    /**
     * Waits by wall-clock time rather than by a round count: it idles and sleeps 10 ms per round
     * until millis have passed, so any positive millis gives at least one round.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The splash's last step, then the main screen it starts with the link; gives what that opens. */
    private fun mainHomeRoute(splash: SplashScreen): Pair<Intent, Intent> {
        splash.launchMainHome()
        // 1500 ms lets the work launchMainHome leaves on the looper record its start.
        idleFor(1500)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainHome::class.java.name, main.component?.className)
        val home = Robolectric.buildActivity(MainHome::class.java, main).setup().get()
        // Pairs the intent that started MainHome with the intent MainHome itself then started.
        return main to shadowOf(home).nextStartedActivity
    }

    @Test
    fun aNotificationTapOpensItsLinkedArticle() {
        val url = articleUrl()
        val tap = Intent(app, SplashScreen::class.java).putExtra(NotificationConstants.KEY_NOTIFICATION_LINK, url)
        val (_, opened) = mainHomeRoute(openSplash(tap))
        assertEquals(ArticleActivity::class.java.name, opened.component?.className)
        assertEquals(url, opened.getStringExtra("arg_article_url"))
    }

    @Test
    fun aWidgetUpdateOpensTheAppFromItsLogoAndARowTapOpensItsArticle() {
        val url = articleUrl()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget creates a widget of the small news provider; clicking its logo fires the
        // pending intent, which the shadow records as a start on the application.
        val id = widgets.createWidget(SmallNewsFeedWidgetProvider::class.java, R.layout.app_widget_container)
        widgets.getViewFor(id).findViewById<View>(R.id.widget_logo_btn).performClick()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, launch.component?.className)
        assertTrue(launch.getBooleanExtra("widget_app_launch", false))

        // A row's tap: the list's template (the splash with the widget id) filled in with the row's link.
        val row = Intent(app, SplashScreen::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra("widget_link", url)
        val (main, opened) = mainHomeRoute(openSplash(row))
        // The and with the flag is non-zero only when FLAG_ACTIVITY_CLEAR_TASK is set on the main
        // intent.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(ArticleActivity::class.java.name, opened.component?.className)
        assertEquals(url, opened.getStringExtra("arg_article_url"))
    }

    @Test
    fun aWidgetRowTapCarriesItsWidgetAndIsNoAppLaunch() {
        articleUrl()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SmallNewsFeedWidgetProvider::class.java, R.layout.app_widget_container)
        // The list's template, which each row's tap fills in with its link.
        val template = widgets.getViewFor(id).findViewById<View>(R.id.lv_widget).tag as PendingIntent
        // savedIntent is the intent inside the list's template; when the extra is absent, the
        // false default makes widget_app_launch read false.
        val row = shadowOf(template).savedIntent
        assertEquals(id, row.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID))
        assertFalse(row.getBooleanExtra("widget_app_launch", false))
    }

    @Test
    fun aForumsLinkDoesNotAlsoStartTheMainScreen() {
        // Keeps the article address's scheme and host but replaces the path with "forums".
        val forums = Uri.parse(articleUrl()).buildUpon().path("forums").build()
        val splash = openSplash(Intent(Intent.ACTION_VIEW, forums, app, SplashScreen::class.java))
        splash.launchMainHome()
        idleFor(1500)
        // Drains every recorded start until nextStartedActivity gives null, so a MainHome start
        // anywhere among several is caught.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == MainHome::class.java.name })
    }

    @Test
    fun aLinkToTheSitesHomeShowsTheNewsTabAndMarksItInTheBar() {
        val base = saveMobileConfig().getMobileConfigByRegion("en").base
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        val bar = home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        bar.selectedItemId = 1
        // Starting from item 1, routing the base address must select item 0 and show the fragment
        // tagged "tab0".
        home.routeLink(Uri.parse(base))
        assertEquals(0, bar.selectedItemId)
        assertFalse(home.supportFragmentManager.findFragmentByTag("tab0")!!.isHidden)
    }

    @Test
    fun theStartSubscribesTheRegionsTopicsAndMovesTaiwanToTraditionalChinese() {
        articleUrl()
        val splash = openSplash(Intent(app, SplashScreen::class.java))
        // The region is set to "tw" and the old topics are subscribed first so their removal can
        // be seen; after invoke(true) the topics end in "cnt" and the content region reads "cnt".
        splash.userConfigHelper.setContentRegion("tw")
        val messaging = FirebaseMessaging.getInstance()
        messaging.subscribeToTopic("zensatix-all-tw")
        messaging.subscribeToTopic("zensatix-android")

        unnamed.SplashSetupAction(splash).invoke(true)

        val topics = messaging.subscribedTopics
        assertTrue(topics.containsAll(listOf("zensatix-all-cnt", "zensatix-android-cnt")))
        assertTrue(topics.none { it == "zensatix-all-tw" || it == "zensatix-android" })
        assertEquals("cnt", splash.userConfigHelper.contentRegion)
    }
}
