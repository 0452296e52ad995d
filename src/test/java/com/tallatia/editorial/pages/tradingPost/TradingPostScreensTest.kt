/*
 * Runs the trading post screens in Robolectric at 360x640 dp on xhdpi, served by the StandInServer
 * the companion starts once per class. tradingTab opens tab 3 of MainHome and returns its
 * TradingPostHomeFragment. page switches that fragment's ViewPager and returns the resumed page
 * fragment. brandFeed walks from the brands page into one brand's feed, and settle pumps the main
 * looper until a condition holds or 10 s pass. Tests click through rows, toolbars and sheets,
 * follow started activities by building them from the recorded Intent, and read text with texts.
 */
package com.tallatia.editorial.pages.tradingPost

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostUpcomingDropsSectionViewHolder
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.saveMobileConfig

/** The trading post as the app opens it: its tab of the main screen, and the pages its rows open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TradingPostScreensTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private lateinit var app: LifeCycleApp

    @Before
    fun config() {
        app = RuntimeEnvironment.getApplication() as LifeCycleApp
        // Runs before every test, ahead of any activity the test builds.
        saveMobileConfig()
    }

    /**
     * Idles at least once, then sleeps 20 ms per pass until until() holds or 10 s elapse; a final
     * idle runs work posted during the last sleep. A timeout passes silently, so the cast or
     * assertion after a call is what fails.
     */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The default builds a new MainHome through setup(), which takes it to resumed and visible;
     * the rotation test passes its own controller instead.
     */
    private fun tradingTab(main: ActivityController<MainHome> = Robolectric.buildActivity(MainHome::class.java).setup()): Pair<MainHome, TradingPostHomeFragment> {
        val home = main.get()
        home.showTab(3)
        // Waits for the home fragment's view, found by tag inside the tab3 fragment's child
        // manager; the casts below throw if it never appears.
        settle { home.supportFragmentManager.findFragmentByTag("tab3")?.childFragmentManager
            ?.findFragmentByTag("tradingpostHomeFragment")?.view != null }
        val root = home.supportFragmentManager.findFragmentByTag("tab3") as TradingPostRootFragment
        return home to root.childFragmentManager.findFragmentByTag("tradingpostHomeFragment") as TradingPostHomeFragment
    }

    private fun <T : Fragment> TradingPostHomeFragment.page(index: Int, type: Class<T>): T {
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = index
        // Indexes 0 and 1 both yield TradingPostDropsFragment, so a type match alone could return
        // either; the match also requires isResumed and takes the first such fragment.
        settle { childFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        return type.cast(childFragmentManager.fragments.first { type.isInstance(it) && it.isResumed })!!
    }

    private fun RecyclerView.texts(): List<String> {
        // An exact 1080 x 4000 px measure and layout make the RecyclerView create and bind rows
        // for a tall area without any window drawing it. Helpers call this only for that effect
        // before looking up children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        val out = mutableListOf<String>()
        fun collect(v: View) {
            // A hidden view ends the walk for its whole subtree; text is gathered depth first, in
            // child order.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(this)
        return out
    }

    @Test
    fun theTradingTabShowsItsHomeTabsAndTheUpcomingDrops() {
        val (_, tradingHome) = tradingTab()
        val tabs = tradingHome.requireView().findViewById<TabLayout>(R.id.tablayout)
        // Tab titles are compared in order; getTabAt is non-null for every index below tabCount.
        assertEquals(listOf("Upcoming", "Released", "Brands", "Products"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val drops = tradingHome.page(0, TradingPostDropsFragment::class.java)
        settle { drops.viewModel.testViewListMediatorLiveData.value!!.data.size > 1 }
        val texts = drops.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).texts()
        // Passing texts.toString() as the message prints every collected text when the check
        // fails.
        assertTrue(texts.toString(), texts.contains("Atlas poster set"))
    }

    /** The feed of the brand [name], opened from the brands tab. */
    private fun brandFeed(name: String, main: ActivityController<MainHome> = Robolectric.buildActivity(MainHome::class.java).setup()): Pair<MainHome, TradingPostByBrandFragment> {
        val (home, tradingHome) = tradingTab(main)
        val brands = tradingHome.page(2, TradingPostBrandListFragment::class.java)
        // The brand rows are laid out by texts() once the LiveData is filled, so getChildAt can
        // reach them.
        settle { !brands.viewModel.viewListMutableLiveData.value.isNullOrEmpty() }
        val list = brands.requireView().findViewById<RecyclerView>(R.id.listRecycleView)
        list.texts()
        val brand = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_basic)?.text == name }
        brand.performClick()
        // The brand feed is added under the parent of the trading home fragment, so the lookup by
        // tag goes through that parent's child manager.
        val root = tradingHome.requireParentFragment()
        settle { root.childFragmentManager.findFragmentByTag("TradingPostByBrandFragment")?.view != null }
        val feed = root.childFragmentManager.findFragmentByTag("TradingPostByBrandFragment") as TradingPostByBrandFragment
        // Waiting for feed data keeps callers from reading an empty feed list.
        settle { feed.viewModel.testViewListMediatorLiveData.value!!.data.isNotEmpty() }
        return home to feed
    }

    @Test
    fun aBrandOfTheListOpensItsFeed() {
        val (_, feed) = brandFeed("Harbour Run")
        assertEquals("Harbour Run", feed.requireView().findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertTrue(feed.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).texts().contains("Released Drops"))
    }

    @Test
    fun backFromABrandFeedReturnsToTheBrandsAndBackOnTheTabRootLeavesTheApp() {
        val (home, feed) = brandFeed("Harbour Run")
        val root = feed.requireParentFragment()
        feed.requireView().findViewById<View>(R.id.backButton).performClick()
        settle()
        // After back, only the home fragment is left, and the pager is still on index 2, the
        // brands page the feed was opened from.
        assertEquals(listOf("tradingpostHomeFragment"), root.childFragmentManager.fragments.map { it.tag })
        assertEquals(2, root.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertFalse(home.isFinishing)
        // Back with nothing pushed on the tab root finishes MainHome.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aBrandFeedStaysOpenWhenTheScreenIsBuiltAgain() {
        val main = Robolectric.buildActivity(MainHome::class.java).setup()
        brandFeed("Harbour Run", main)
        // As on a rotation: the activity is built again from its saved state.
        main.recreate()
        settle()
        val root = main.get().supportFragmentManager.findFragmentByTag("tab3") as TradingPostRootFragment
        assertEquals(listOf("tradingpostHomeFragment", "TradingPostByBrandFragment"), root.childFragmentManager.fragments.map { it.tag })
        // Both fragments come back from saved state, and the two back stack entries are kept.
        assertEquals(2, root.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun aBrandsSeeMoreLinkOpensTheWholeList() {
        val (home, feed) = brandFeed("Harbour Run")
        val list = feed.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.texts()
        // Position 0 of the feed is the section bound by
        // TradingPostUpcomingDropsSectionViewHolder; the cast throws if another holder sits there.
        val released = list.findViewHolderForAdapterPosition(0) as TradingPostUpcomingDropsSectionViewHolder
        assertEquals(listOf("Trail shoe 2 'Moss'"), released.productList.map { it.title })
        // The section shows one product while its total reads (2); the see-more page must list
        // both.
        assertEquals("(2)", released.totalTextView.text.toString())
        released.seeMoreLabel.performClick()

        // nextStartedActivity returns the Intent MainHome tried to start; the activity is built
        // from it by hand because Robolectric does not launch it.
        val page = Robolectric.buildActivity(TradingPostGenericActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle { page.supportFragmentManager.findFragmentById(R.id.main_content)?.view != null }
        val all = page.supportFragmentManager.findFragmentById(R.id.main_content) as TradingPostGenericFragment
        val texts = all.requireView().findViewById<RecyclerView>(R.id.genericRecycleView).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Trail shoe 2 'Moss'", "Net runner 'Deep Blue'")))
    }

    @Test
    fun aFeaturedDropOpensItsPageWithItsDescription() {
        val (home, tradingHome) = tradingTab()
        val drops = tradingHome.page(0, TradingPostDropsFragment::class.java)
        settle { drops.viewModel.testViewListMediatorLiveData.value!!.data.size > 1 }
        val list = drops.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.texts()
        (list.findViewHolderForAdapterPosition(1) as TradingPostFeatureDropsSectionViewHolder).recyclerview.getChildAt(0).performClick()

        val page = Robolectric.buildActivity(TradingPostGenericActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle { page.supportFragmentManager.findFragmentById(R.id.main_content)?.view != null }
        val detail = page.supportFragmentManager.findFragmentById(R.id.main_content) as TradingPostProductDetailFragment
        assertEquals("Atlas poster set", detail.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Paper Grid", detail.requireView().findViewById<TextView>(R.id.brand).text.toString())
        // The description reaches the WebView through loadDataWithBaseURL, and the shadow keeps
        // the last data given. The value is null if nothing was loaded, which fails the test here.
        val html = shadowOf(detail.requireView().findViewById<android.webkit.WebView>(R.id.descriptionWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("A folded atlas print set, numbered by hand."))
    }

    @Test
    fun aProductOfTheGridOpensItsDetailPage() {
        val (home, tradingHome) = tradingTab()
        val products = tradingHome.page(3, TradingPostProductsFragment::class.java)
        settle { products.viewModel.testViewListMediatorLiveData.value!!.data.isNotEmpty() }
        val grid = products.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        grid.texts()
        grid.getChildAt(0).performClick()
        val opened = shadowOf(home).nextStartedActivity
        // Only the component class is compared; the Intent's extras are exercised by building the
        // activity from it below.
        assertEquals(TradingPostGenericActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(TradingPostGenericActivity::class.java, opened).setup().get()
        settle { page.supportFragmentManager.findFragmentById(R.id.main_content)?.view != null }
        val detail = page.supportFragmentManager.findFragmentById(R.id.main_content) as TradingPostProductDetailFragment
        assertEquals("Wool overcoat", detail.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("North Loom", detail.requireView().findViewById<TextView>(R.id.brand).text.toString())
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.featuredInContainer).visibility)
    }

    @Test
    fun theSearchIconOpensTheSearchAndAQueryListsItsProducts() {
        val (home, tradingHome) = tradingTab()
        tradingHome.requireView().findViewById<View>(R.id.homeToolbarTopRightIcon).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TradingPostSearchScreen::class.java.name, opened.component?.className)

        val search = Robolectric.buildActivity(TradingPostSearchScreen::class.java, opened).setup().get()
        // The query is run on the view model directly rather than typed into a field.
        search.viewModel.search("trail")
        // Two rows are the total header plus one product, the same shape
        // TradingPostSearchViewModelTest checks.
        settle { search.viewModel.testViewListMediatorLiveData.value!!.data.size == 2 }
        val texts = search.resultsView.texts()
        assertTrue(texts.toString(), texts.contains("1 product") && texts.contains("Trail shoe 2"))
    }

    @Test
    fun aRefineOfTheDropsFeedShowsOnlyThePickedBrand() {
        val (_, tradingHome) = tradingTab()
        val drops = tradingHome.page(1, TradingPostDropsFragment::class.java)
        settle { drops.viewModel.testViewListMediatorLiveData.value!!.data.size > 1 }
        drops.requireView().findViewById<View>(R.id.refine).performClick()
        settle { drops.childFragmentManager.fragments.any { it is TradingPostDialogFragment && it.view != null } }
        val sheet = drops.childFragmentManager.fragments.first { it is TradingPostDialogFragment } as TradingPostDialogFragment
        // The sheet offers the filters the feed came with; a brand is picked as its options list does.
        val brands = sheet.viewModel.filterListMutableLiveData.value!!.first { it.key == "brands" }
        sheet.viewModel.toggleOption(brands, "paper-grid")
        sheet.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // isOnRefine separates this load from the drops already shown; waiting on the row count
        // alone would pass on the old data.
        settle { drops.viewModel.isOnRefine && !drops.viewModel.isLoading &&
            drops.viewModel.testViewListMediatorLiveData.value!!.data.size > 1 }
        val texts = drops.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).texts()
        assertTrue(texts.toString(), texts.contains("Archive print box") && !texts.contains("Mountain cardigan"))
    }

    @Test
    fun theCurrencySheetChangesTheProductPrices() {
        val (_, tradingHome) = tradingTab()
        val products = tradingHome.page(3, TradingPostProductsFragment::class.java)
        settle { products.viewModel.testViewListMediatorLiveData.value!!.data.isNotEmpty() }
        tradingHome.requireView().findViewById<View>(R.id.homeToolbarCurrency).performClick()
        settle { tradingHome.childFragmentManager.fragments.any { it is TradingPostChooseCurrencyFragment && it.view != null } }
        val sheet = tradingHome.childFragmentManager.fragments.first { it is TradingPostChooseCurrencyFragment }
        val currencies = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Laid out so the currency rows exist as children before the search by label.
        currencies.texts()
        (0 until currencies.childCount).map { currencies.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.region_list_label).text.startsWith("EUR") }.performClick()
        settle()
        val grid = products.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The grid row already bound is expected to show EUR 349, the same figure the view holder
        // test reads for product 201 in EUR.
        assertEquals("EUR 349", grid.getChildAt(0).findViewById<TextView>(R.id.displayedPrice).text.toString())
    }

    @Test
    fun oneTapOnTheChoosersDateOpensOneDatePicker() {
        // A fresh chooser, as at the app's start (the main screens of earlier tests stay open).
        TradingPostAction.dropChooseFeedEventSubject = io.reactivex.subjects.PublishSubject.create()
        val (_, tradingHome) = tradingTab()
        val released = tradingHome.page(1, TradingPostDropsFragment::class.java)
        settle { released.viewModel.testViewListMediatorLiveData.value!!.data.size > 1 }
        val list = released.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.texts()
        fun labels(v: View): List<TextView> = if (v is TextView && v.id == R.id.feedTypeLabel) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { labels(g.getChildAt(it)) } } ?: emptyList()
        labels(list).first { it.text == "Select date" }.performClick()
        settle()
        // Exactly one shown DatePickerDialog is expected; two would mean the single tap was
        // handled twice.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is DatePickerDialog && it.isShowing })
    }
}
