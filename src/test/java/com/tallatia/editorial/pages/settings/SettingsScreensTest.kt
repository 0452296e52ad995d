/*
 * Drives the settings screens of a real MainHome under Robolectric, with the StandInServer
 * answering its requests for the whole class. Each test starts from a saved mobile config, selects
 * the account tab by its bottom navigation id, and either opens the settings list on that tab's
 * NavigationRootFragment or works on the account page itself. Clicks are checked through the
 * intents Robolectric records, through the stored UserConfigHelper values, and through the
 * fragments and views present after the main looper is idled. Tests that change shared settings
 * (region, compact layout, night mode) set them back before they end.
 */
package com.tallatia.editorial.pages.settings

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.NightModeSettingActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.catelog.YourFeedFragment
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.rowTitles
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import io.reactivex.subjects.PublishSubject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import standin.saveMobileConfig
import standin.await
import standin.waitFor

/**
 * The settings screens as the main screen shows them, against the stand-in server: the settings
 * list (in its navigation root, with the region list it pushes), night mode and the account tab.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * The server is shared by every test in the class, started before the first and stopped after
     * the last.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric has set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp
    /**
     * Also a getter, so each read wraps the current application.
     */
    private val userConfig get() = UserConfigHelper.with(app)

    /**
     * Runs before each test: MainHome and the settings screens read the saved config when they are
     * built.
     */
    @Before
    fun configLoaded() {
        saveMobileConfig()
    }

    /**
     * Fifty rounds of idling with a 5 ms sleep between them, at least about 250 ms in all, so that
     * answers arriving on other threads can post back to the main looper and be run.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * Collects text depth-first in child order; a view that is not VISIBLE stops the walk, so
     * nothing under a hidden parent counts. Buttons are TextViews, so their labels are collected
     * as well.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** The main screen with the settings list that the account tab's top-right icon opens on its navigation root. */
    private fun openSettingsList(main: ActivityController<MainHome> = Robolectric.buildActivity(MainHome::class.java).setup()): Pair<MainHome, NavigationRootFragment> {
        // The activity is taken from the controller, whether it was passed in or built here with
        // setup().
        val home = main.get()
        // Selecting item id 4 shows the fragment that is then looked up under the tag "tab4"; the
        // cast below fails the test if that tag holds anything else.
        home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 4
        idle()
        val root = home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment
        // The top-right icon of the account root pushes the settings list onto the root's child
        // fragments, where settingsList finds it.
        root.requireView().findViewById<View>(R.id.homeToolbarTopRightIcon).performClick()
        idle()
        return home to root
    }

    /**
     * single() fails the test if the root holds no SettingsFragment or more than one.
     */
    private fun settingsList(root: NavigationRootFragment) =
        root.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    @Test
    fun settingsListShowsTheRegionsRowsAndOpensContactAndNotifications() {
        // Built with the default controller, signed out.
        val (home, root) = openSettingsList()
        val list = settingsList(root).requireView()

        // texts only collects visible views, so every label asserted here is really shown.
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Share this app", "Contact us", "Terms of Use", "Privacy Policy", "Drops Calendar", "English")))
        // Signed out: log in and register, no log out.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.login_button).visibility)
        // The log-out button must be GONE, not only INVISIBLE.
        assertEquals(View.GONE, list.findViewById<View>(R.id.logout_button).visibility)

        // The first child of the contact container is the mail button; the recorded intent is a
        // chooser that wraps the mail intent in EXTRA_INTENT.
        list.findViewById<LinearLayout>(R.id.contact_buttons_container).getChildAt(0).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The chooser's mail intent must carry exactly one recipient, the address the test
        // expects.
        assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        list.findViewById<View>(R.id.settings_menu_notification_button).performClick()
        // The notification row opens the system's notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun choosingARegionChangesTheClientRegionThePushTopicsAndTheConfigShown() {
        // Subscribes to the English topic first, so the test can later see that the region change
        // drops it.
        FirebaseMessaging.getInstance().subscribeToTopic("zensatix-all-en")
        // The bus is process-wide: main screens of earlier tests in this JVM would be rebuilt too.
        GeneralAppEventAction.getInstance().generalEventSubject = PublishSubject.create()
        // The controller is kept so that its activity can be fetched from it again after the
        // region change.
        val main = Robolectric.buildActivity(MainHome::class.java).setup()
        val (_, root) = openSettingsList(main)
        settingsList(root).requireView().findViewById<View>(R.id.settings_menu_region_button).performClick()
        idle()

        // The region list is pushed onto the same navigation root as the settings list.
        val regions = root.childFragmentManager.fragments.filterIsInstance<RegionListNavigationFragment>().single()
        val rows = regions.requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        // Names come from the bound child views of the RecyclerView, so only rows it has laid out
        // are counted.
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.region_list_label).text.toString() }
        // Enabled regions only (the stand-in disables "kr"), with the config's names.
        assertEquals(listOf("English", "繁體中文", "简体中文", "日本語"), names)

        // The row is found by name, so the click does not depend on the order the regions came in.
        rows.getChildAt(names.indexOf("日本語")).performClick()
        idle()

        // Choosing a region has three effects checked here: the stored content region, the
        // client's base URL and the push topics.
        assertEquals("ja", userConfig.contentRegion)
        // The client's base URL must now end in the chosen region's path segment.
        assertTrue(app.zensatixClient.currentBaseUrl!!.endsWith("/ja/"))
        // Both region topics must be subscribed and the English one dropped.
        val topics = FirebaseMessaging.getInstance().subscribedTopics
        assertTrue(topics.containsAll(listOf("zensatix-android-ja", "zensatix-all-ja")))
        assertFalse(topics.contains("zensatix-all-en"))
        // The main screen built again (languageChanged) shows one of its restored tabs, and its one
        // news tab lists the news of that region's config.
        val again = main.get()
        // Idles so the rebuilt screen can load the new region's config before it is read.
        idle()
        // Counts fragments tagged "tab…" that are not hidden: exactly one tab may be showing.
        assertEquals(1, again.supportFragmentManager.fragments.count { it.tag?.startsWith("tab") == true && !it.isHidden })
        // single() also checks that the rebuilt screen holds just one news fragment.
        val news = again.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        // The first homepage tab's link must point at the chosen region's posts, so the config was
        // reloaded for it.
        assertTrue(news.mobileConfig.homepageTabs[0].href.contains("/ja/posts"))
        // The restored account tab: the settings list with its back arrow, and back from it the page
        // with its settings icon.
        val account = (again.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).requireView()
        // The back arrow is shown, so the account tab came back with the settings list still
        // pushed on it.
        assertTrue(account.findViewById<View>(R.id.backButton).isShown)
        // Back pops the settings list off the restored account tab.
        again.onBackPressed()
        idle()
        // The same account view is read again after back, now showing the page under the list.
        val icon = account.findViewById<ImageView>(R.id.homeToolbarTopRightIcon)
        assertTrue(icon.isShown && icon.drawable != null)
        // Resets the stored region and the client's region together; resetting only one would
        // leave them disagreeing.
        userConfig.contentRegion = RegionOption.English.key
        app.zensatixClient.setContentRegion(RegionOption.English)
    }

    /**
     * Flips the compact switch and checks both the stored setting and the row layout of a news
     * list built after the change.
     */
    @Test
    fun compactSwitchChangesTheListLayoutSetting() {
        val (_, root) = openSettingsList()
        val switch = settingsList(root).requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch)
        // Compact layout starts off.
        assertFalse(userConfig.useCompactLayout)
        switch.performClick()
        // The click writes the setting straight away, with no idling needed.
        assertTrue(userConfig.useCompactLayout)
        // A news list made after the change lays its rows out compact: picture beside the title.
        val again = Robolectric.buildActivity(MainHome::class.java).setup().get()
        var row: View? = null
        // Up to 100 rounds of idle(), stopping once a row with a bookmark button appears.
        repeat(100) { if (row == null) { idle(); row = again.window.decorView.findViewById(R.id.bookmark_button) } }
        // Walks up from the bookmark button to the view whose parent is the RecyclerView, which is
        // the row itself.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        // A horizontal first child puts the picture beside the title.
        assertEquals(LinearLayout.HORIZONTAL, ((row as ViewGroup).getChildAt(0) as LinearLayout).orientation)
        // Switches compact layout off again so later tests start from the default.
        switch.performClick()
        assertFalse(userConfig.useCompactLayout)
    }

    /**
     * Picks night mode in its own activity, checks that it is applied and stored, then sets it
     * back to follow the system.
     */
    @Test
    fun nightModeChosenInSettingsIsAppliedAndSurvivesARestart() {
        val (home, root) = openSettingsList()
        settingsList(root).requireView().findViewById<View>(R.id.nightModeSetting).performClick()
        // The night mode row starts NightModeSettingActivity, and the recorded intent is used to
        // build it below.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(NightModeSettingActivity::class.java.name, started.component!!.className)

        // The activity is built from the recorded intent, as the system would start it.
        val nightMode = Robolectric.buildActivity(NightModeSettingActivity::class.java, started).setup().get()
        nightMode.findViewById<RadioButton>(R.id.nightModeOn).performClick()
        // Clicking the radio button sets the default night mode at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(HBUtil.isNightMode(app))

        // A restart: the application reads the stored mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Running onCreate again must restore MODE_NIGHT_YES from storage, since the default was
        // just reset in memory.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Following the system again also sets back the mode later tests see.
        nightMode.findViewById<RadioButton>(R.id.nightModeSystem).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(HBUtil.isNightMode(app))
    }

    /**
     * Signed out, the account page shows its login layout, and its button starts LoginActivity for
     * a result.
     */
    @Test
    fun accountTabAsksASignedOutReaderToLogIn() {
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 4
        idle()
        // Searches the children of every navigation root and requires exactly one
        // SettingsParentFragment among them.
        val account = home.supportFragmentManager.fragments.filterIsInstance<NavigationRootFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SettingsParentFragment>().single().requireView()
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.settingsLoginLayout).visibility)

        account.findViewById<Button>(R.id.settingsLoginButton).performClick()
        // The login screen is started for a result, so it is read from
        // nextStartedActivityForResult and not nextStartedActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }

    /** The account tab's your feed, signed in as the reader on a device that never chose topics. */
    private fun yourFeedOfANewDevice(): Triple<MainHome, SettingsParentFragment, Button> {
        // await blocks until the callback gets its answer; body()!! fails the test if the login
        // gave no body.
        val login = await<AuthenticationResponse> {
            app.zensatixClient.getAuthenticationResponseWithCallback(
                UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass"), it)
        }.body()!!
        // The session is stored before MainHome is built, so the account tab starts signed in.
        userConfig.setAuthenticationSession(AuthenticationSession(login))

        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 4
        idle()
        // The root's current fragment must be the account page; the cast fails otherwise.
        val account = (home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).currentFragment as SettingsParentFragment
        val feed = account.childFragmentManager.fragments.filterIsInstance<YourFeedFragment>().single()
        val addTopics = feed.requireView().findViewById<Button>(R.id.btn_yourfeed_addtopics)
        // Waits up to 10 s for the add-topics button to show. It returns even if the button never
        // shows, leaving the callers' asserts to fail.
        val end = System.currentTimeMillis() + 10000
        while (addTopics.visibility != View.VISIBLE && System.currentTimeMillis() < end) idle()
        return Triple(home, account, addTopics)
    }

    /**
     * With no topic chosen, the your feed asks for topics. The same picker also opens from the
     * settings list's personalize row.
     */
    @Test
    fun yourFeedOfASignedInReaderWithNoTopicAsksForTopics() {
        val (home, account, addTopics) = yourFeedOfANewDevice()
        assertEquals(View.VISIBLE, addTopics.visibility)

        // The click shows the TopicPickerDialog on the account page's child fragment manager.
        addTopics.performClick()
        idle()
        (account.childFragmentManager.findFragmentByTag(TopicPickerDialog.TAG) as TopicPickerDialog).dismissNow()

        // The settings list's personalize row asks the account page under it for the same picker.
        val root = home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment
        // Opens the settings list on the same root, above the account page.
        root.requireView().findViewById<View>(R.id.homeToolbarTopRightIcon).performClick()
        idle()
        // Personalize is clicked on the settings list, but the picker must appear on the account
        // page under it.
        settingsList(root).requireView().findViewById<View>(R.id.personalize_button).performClick()
        idle()
        // The picker was dismissed earlier, so finding it again proves this click opened a new
        // one.
        assertTrue(account.childFragmentManager.findFragmentByTag(TopicPickerDialog.TAG) is TopicPickerDialog)
    }

    /**
     * Picks one topic in the your-feed picker and checks that the feed then lists that topic's
     * posts, with its rows inserted on the main thread.
     */
    @Test
    fun yourFeedListsThePostsOfTheTopicsChosen() {
        // As a sign-in on the login screen marks it for the your feed.
        YourFeedAction.getInstance().accountChanged = true
        // The feed is looked up again because yourFeedOfANewDevice returns only the account page
        // and the button.
        val (_, account, addTopics) = yourFeedOfANewDevice()
        val feed = account.childFragmentManager.fragments.filterIsInstance<YourFeedFragment>().single()
        // The categories must have loaded before the picker opens, or it has no boxes to check.
        waitFor { YourFeedAction.getInstance().availableCategories.isNotEmpty() }
        addTopics.performClick()
        idle()

        // The picker's boxes are built from the loaded categories; "Footwear" is found by its
        // label.
        val picker = account.childFragmentManager.findFragmentByTag(TopicPickerDialog.TAG) as TopicPickerDialog
        val topics = picker.requireView().findViewById<LinearLayout>(R.id.topicContainer)
        (0 until topics.childCount).map { topics.getChildAt(it) as CheckBox }.first { it.text == "Footwear" }.isChecked = true
        // The list is told of its rows on the main thread only (elsewhere a device stops the app).
        val onMainThread = mutableListOf<Boolean>()
        // Registered before saving, so every insertion the save causes records whether it ran on
        // the main looper.
        feed.recyclerViewAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { onMainThread += Looper.myLooper() == Looper.getMainLooper() }
        })
        picker.requireView().findViewById<Button>(R.id.topicSaveButton).performClick()
        // Waits until both posts are listed and loading is over.
        waitFor { feed.articleList.size == 2 && !feed.isLoading }
        // distinct() of [true] means there was at least one insertion and every one ran on the
        // main thread.
        assertEquals(listOf(true), onMainThread.distinct())
        // layOut() sizes the list so that its rows are bound before their titles are read; a set
        // ignores their order.
        assertEquals(setOf("A runner made from recycled nets", "The trail shoe, rebuilt"),
            feed.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut().rowTitles().toSet())
    }
}
