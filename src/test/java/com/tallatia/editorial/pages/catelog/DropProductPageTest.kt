/*
 * Tests DropProductPageActivity against a server from DropsAppStart, opening it either by tapping
 * a drops-feed row or directly with an intent for one product URL. open waits until the loading
 * circle is gone. The tests then check product fields, the where-to-buy and in-the-news fragments,
 * the calendar insert for an upcoming drop, the gallery image size on a large screen with wifi,
 * and the report mail. Tests that open the page directly call loadConfig first. EmptyCalendar and
 * the granted calendar permissions let the add-to-calendar path run without real calendar data.
 */
package com.tallatia.editorial.pages.catelog

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.CalendarContract
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.FirebaseApp
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.DropsAppStart.idleUntil
import com.tallatia.editorial.pages.catelog.DropsAppStart.loadConfig
import com.tallatia.editorial.pages.catelog.DropsAppStart.openDropsTab
import com.tallatia.editorial.pages.catelog.DropsAppStart.row
import com.tallatia.editorial.pages.catelog.DropsAppStart.rowTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.StandInServer

/** The drop product page as a feed row opens it: details, where to buy, in the news, add to calendar. */
@RunWith(RobolectricTestRunner::class)
class DropProductPageTest {
    companion object {
        private lateinit var server: StandInServer
        /**
         * DropsAppStart.startServer provides the server that every test in the class uses.
         */
        @BeforeClass @JvmStatic fun start() { server = DropsAppStart.startServer() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The device calendar, holding no events. */
    class EmptyCalendar : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns an empty cursor with the requested projection, or just the title
         * column when none is given, so any read of calendar events finds no rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(CalendarContract.Events.TITLE))
        override fun getType(uri: Uri): String? = null
        /**
         * Writes have no effect: insert returns no Uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun open(intent: Intent): DropProductPageActivity {
        val page = Robolectric.buildActivity(DropProductPageActivity::class.java, intent).setup().get()
        // The page counts as loaded once its loadingCircleLayout is GONE; idleUntil keeps running
        // main-looper work until then.
        idleUntil { page.findViewById<View>(R.id.loadingCircleLayout).visibility == View.GONE }
        return page
    }

    /** The product page of the upcoming poster set, opened by its link. */
    private fun openPosterSet(): DropProductPageActivity {
        val app = RuntimeEnvironment.getApplication()
        return open(Intent(app, DropProductPageActivity::class.java)
            .putExtra("arg_article_url", app.getString(R.string.base_en) + "en/drops/products/paper-grid-305")
            .putExtra("arg_article_blogid", 0))
    }

    /** The product page of the drops tab's feed row at [position], opened by a tap. */
    private fun openFeedRow(position: Int): DropProductPageActivity {
        val (home, drops) = openDropsTab()
        // Page 0 of the drops pager is the feed list, which must hold rows before one is tapped.
        val feed = DropsAppStart.page<DropListFragment>(drops, 0)
        idleUntil { feed.dropList.isNotEmpty() }
        rowTexts(feed)
        row(feed, position).performClick()
        // The tap starts the product activity from home, and that started intent is used to build
        // the page, as the app itself would.
        return open(shadowOf(home).nextStartedActivity)
    }

    private fun text(page: DropProductPageActivity, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun aFeedRowOpensItsProductPageWithWhereToBuyAndInTheNews() {
        // Feed row 1 is the net runner drop, and the expected values below come from that
        // product's served data.
        val page = openFeedRow(1)

        assertEquals("Net runner 'Deep Blue'", text(page, R.id.productTitle))
        assertEquals("USD", text(page, R.id.productPriceCurrency))
        assertEquals("150", text(page, R.id.productPrice))
        assertEquals("(HK)", text(page, R.id.productReleaseCountry))
        // Released before today: nothing to add to the calendar.
        assertEquals(View.GONE, page.findViewById<View>(R.id.addToCalButton).visibility)

        page.findViewById<View>(R.id.whereToBuyButton).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("wheretobuy")?.view != null }
        // The where-to-buy fragment is added under the tag wheretobuy. The back press removes it,
        // and the wait confirms it is gone before the news list is opened.
        page.onBackPressed()
        idleUntil { page.supportFragmentManager.findFragmentByTag("wheretobuy") == null }

        val news = openNews(page)
        assertEquals(listOf("The trail shoe, rebuilt", "A runner made from recycled nets"), rowTexts(news))
        assertEquals("In the News", text(page, R.id.activityToolbarTitle))
    }

    /** Taps the page's "in the news" button and waits for the list's rows. */
    private fun openNews(page: DropProductPageActivity): DropInTheNewsFragment {
        // The news fragment is tagged inthenews. Waiting first for its view and then for rows
        // covers both the fragment transaction and the reply.
        page.findViewById<View>(R.id.in_the_news_button).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("inthenews")?.view != null }
        val news = page.supportFragmentManager.findFragmentByTag("inthenews") as DropInTheNewsFragment
        idleUntil { rowTexts(news).isNotEmpty() }
        return news
    }

    @Test
    fun theNewsListLeftBeforeItsAnswerComesLoadsAgainWhenShownAgain() {
        val page = openFeedRow(1)
        val news = openNews(page)

        // A reload, and the list's view goes before the answer comes.
        news.reloadPostResponse()
        // Detaching destroys the fragment's view but keeps the instance, so isLoading can still be
        // polled.
        page.supportFragmentManager.beginTransaction().detach(news).commitNow()
        idleUntil { !news.isLoading }

        // Attaching recreates the view, and the same two titles as before are expected once the
        // rows show again.
        page.supportFragmentManager.beginTransaction().attach(news).commitNow()
        idleUntil { rowTexts(news).isNotEmpty() }
        assertEquals(listOf("The trail shoe, rebuilt", "A runner made from recycled nets"), rowTexts(news))
    }

    @Test
    fun aDropWithMarketplacesListsThemInWhereToBuy() {
        val page = openFeedRow(2)
        assertEquals("Mountain cardigan", text(page, R.id.productTitle))

        page.findViewById<View>(R.id.whereToBuyButton).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("wheretobuy")?.view != null }
        val list = page.supportFragmentManager.findFragmentByTag("wheretobuy")!!.requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        // Measuring and laying out at 1080 by 1920 creates view holders for the adapter positions
        // so each row's view can be read. A position left off screen would give a null holder and
        // fail at !!.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Each row is either a header with headerContent or a store row with storeName, and the
        // header comes first.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { (it.findViewById<TextView?>(R.id.headerContent) ?: it.findViewById<TextView>(R.id.storeName)).text.toString() }
        assertEquals(listOf("MarketPlace", "Second Loop Market", "Knit Exchange"), rows)
    }

    @Test
    fun anUpcomingDropWithoutStoresHidesWhereToBuyAndAddsItsReleaseToTheCalendar() {
        // The direct opens do not go through the drops tab, so the config is loaded here first.
        loadConfig()
        val app = RuntimeEnvironment.getApplication()
        // Registers EmptyCalendar under the calendar authority and grants read and write calendar
        // permissions, so the page's calendar reads get an empty cursor instead of a permission
        // failure.
        Robolectric.setupContentProvider(EmptyCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val page = openPosterSet()

        assertEquals("Atlas poster set", text(page, R.id.productTitle))
        assertEquals(View.GONE, page.findViewById<View>(R.id.whereToBuyButton).visibility)

        page.findViewById<View>(R.id.addToCalButton).performClick()
        // The add-to-calendar button starts an ACTION_INSERT on the events URI for a result, with
        // the product title as the event title.
        val insert = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Atlas poster set", insert.getStringExtra(CalendarContract.Events.TITLE))
    }

    /**
     * The qualifiers give a 900dp by 1400dp xhdpi screen for this test only.
     */
    @Test @Config(qualifiers = "w900dp-h1400dp-xhdpi")
    fun aTabletOnWifiLoadsTheExtraLargeGalleryImages() {
        loadConfig()
        val app = RuntimeEnvironment.getApplication()
        // Marks the active network as connected wifi; together with the large screen, the gallery
        // is expected to ask for the -xlarge image.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val page = openPosterSet()

        val gallery = page.findViewById<ViewPager>(R.id.articleGalleryViewPager)
        val image = gallery.getChildAt(0).findViewById<ImageView>(R.id.imageView)
        // Glide stores its request on the view under glide_custom_view_target_tag. The check looks
        // for the image name in that request's string form and uses the same string as the failure
        // message.
        val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        assertTrue(request, request.contains("-xlarge.jpg"))
    }

    @Test
    fun reportingIncorrectInformationWritesAMailToTheReportAddress() {
        loadConfig()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app) // as the splash's setup does; the mail carries the instance-id token
        val page = openPosterSet()

        page.findViewById<View>(R.id.reportIncorrectInfo).performClick()
        // The report button opens a dialog, and tapping its drop_incorrect_info option starts an
        // intent that carries the mail in EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.drop_incorrect_info).performClick()
        val mail = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() fails unless exactly one recipient is given; the address is then checked only
        // for its email form.
        val to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()
        assertEquals(true, Patterns.EMAIL_ADDRESS.matcher(to).matches())
        assertEquals("Editorial APP: Report incorrect information", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
