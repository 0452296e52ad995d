/*
 * Runs the drops tab of MainHome against the server. openDropsTab gives the tab fragment,
 * DropsAppStart.page waits for a pager page by its ARG_FEED_POSITION, and rowTexts lays out a list
 * and reads its header and title texts. openSheet and choose drive DropRefineProductDialog. Ticked
 * checklist rows store their slugs in DropEventAction, and the done button records a start of
 * DropRefineResultActivity, which the test builds from that intent. The last two tests cover
 * screens being left while loads or refreshes are still under way, wrapped in crashingOnUncaught.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.DropsAppStart.idleUntil
import com.tallatia.editorial.pages.catelog.DropsAppStart.openDropsTab
import com.tallatia.editorial.pages.catelog.DropsAppStart.rowTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.crashingOnUncaught

/** The drops tab of the main screen: its tabs and feed, and the refine sheet with its results. */
@RunWith(RobolectricTestRunner::class)
class DropsTabTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = DropsAppStart.startServer() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The refine sheet that the refine button of a drops screen opens. */
    private fun openSheet(parent: Fragment): DropRefineProductDialog {
        parent.requireView().findViewById<View>(R.id.dropRefineButton).performClick()
        // The sheet is a child of the screen's fragment under the tag filter; the wait covers it
        // being added after the click returns.
        idleUntil { parent.childFragmentManager.findFragmentByTag("filter")?.view != null }
        return parent.childFragmentManager.findFragmentByTag("filter") as DropRefineProductDialog
    }

    /** Ticks [name] in the sheet's checklist of [typeRow], then goes back to the sheet. */
    private fun choose(sheet: DropRefineProductDialog, typeRow: Int, name: String) {
        sheet.requireView().findViewById<View>(typeRow).performClick()
        // The type row opens a DropRefineItemListFragment inside the sheet's own child fragment
        // manager.
        idleUntil { sheet.childFragmentManager.fragments.any { it is DropRefineItemListFragment && it.view != null } }
        val checklist = sheet.childFragmentManager.fragments.filterIsInstance<DropRefineItemListFragment>().first()
        val list = checklist.requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        // Exact width, unspecified height, then a layout at the measured height, so every row is
        // bound however long the checklist is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_basic).text == name }.performClick()
        checklist.requireView().findViewById<View>(R.id.backButton).performClick()
        // Waiting until no checklist is left keeps the next choose from picking up the old one
        // through first().
        idleUntil { sheet.childFragmentManager.fragments.none { it is DropRefineItemListFragment } }
    }

    @Test
    fun dropsTabShowsTheConfigTabsAndTheFeedUnderReleaseMonths() {
        val (_, drops) = openDropsTab()
        val tabs = drops.requireView().findViewById<TabLayout>(R.id.tablayout)
        // The tab titles come from the mobile config that loadConfig saves before MainHome starts.
        assertEquals(listOf("Upcoming", "Fashion", "Footwear", "Art"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Page 0 is the first tab's feed; the wait ends once its drops have arrived.
        val feed = DropsAppStart.page<DropListFragment>(drops, 0)
        idleUntil { feed.dropList.isNotEmpty() }
        // Drops come in date order under month headers: October and November 2025, then May 2031,
        // each drop after its month.
        assertEquals(listOf("October 2025", "Net runner 'Deep Blue'", "Mountain cardigan",
            "November 2025", "Archive print box", "Trail shoe 2 'Moss'", "May 2031", "Atlas poster set"), rowTexts(feed))
    }

    @Test
    fun brandsAndCategoryChosenInTheSheetGiveOneResultListAndLeavingItClearsBoth() {
        val (home, drops) = openDropsTab()
        val sheet = openSheet(drops)
        choose(sheet, R.id.refineBrandRow, "Harbour Run")
        choose(sheet, R.id.refineCategoryRow, "Footwear")
        // The labels Harbour Run and Footwear are stored as the slugs harbour-run and footwear,
        // one list for each filter type.
        assertEquals(listOf("harbour-run"), DropEventAction.getInstance().productBrandFilterList)
        assertEquals(listOf("footwear"), DropEventAction.getInstance().productCateFilterList)

        sheet.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // Robolectric only records the start, so the results activity is built below from that
        // intent.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DropRefineResultActivity::class.java.name, started.component!!.className)

        val results = Robolectric.buildActivity(DropRefineResultActivity::class.java, started).setup().get()
        // This waits only for the fragment to be added; page() then waits for the pager's page to
        // have a view.
        idleUntil { results.supportFragmentManager.fragments.any { it is DropRefineParentFragment } }
        val parent = results.supportFragmentManager.fragments.filterIsInstance<DropRefineParentFragment>().first()
        val first = DropsAppStart.page<DropRefineListFragment>(parent, 0)
        idleUntil { first.dropList.isNotEmpty() }
        // Of the eight feed rows only these four remain: two drops with their month headers.
        assertEquals(listOf("October 2025", "Net runner 'Deep Blue'", "November 2025", "Trail shoe 2 'Moss'"), rowTexts(first))

        // Leaving the results with back clears both chosen lists, so the next refine starts empty.
        results.onBackPressed()
        assertTrue(DropEventAction.getInstance().productBrandFilterList.isEmpty())
        assertTrue(DropEventAction.getInstance().productCateFilterList.isEmpty())
    }

    @Test
    fun refiningAgainOnTheResultsThenGoingBackLeavesTheDropsTabScrolling() = crashingOnUncaught {
        val (home, drops) = openDropsTab()
        val sheet = openSheet(drops)
        choose(sheet, R.id.refineBrandRow, "Harbour Run")
        sheet.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // setup() keeps the controller, not just the activity, so this screen can be paused,
        // stopped and destroyed by hand below.
        val first = Robolectric.buildActivity(DropRefineResultActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idleUntil { first.get().supportFragmentManager.fragments.any { it is DropRefineParentFragment && it.view != null } }

        // Refined again on the results: that screen gives way to a new results screen.
        val again = openSheet(first.get().supportFragmentManager.fragments.filterIsInstance<DropRefineParentFragment>().first())
        choose(again, R.id.refineCategoryRow, "Footwear")
        again.requireView().findViewById<View>(R.id.dropRefineDoneButton).performClick()
        // Done on the second sheet finishes the first results activity as it starts the next one.
        assertTrue(first.get().isFinishing)
        // The lifecycle is stepped as Android does when one activity replaces another: the old one
        // pauses, the new one is created and resumed, then the old one stops and is destroyed.
        first.pause()
        val second = Robolectric.buildActivity(DropRefineResultActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        first.stop().destroy()
        idleUntil { second.get().supportFragmentManager.fragments.any { it is DropRefineParentFragment && it.view != null } }
        val results = DropsAppStart.page<DropRefineListFragment>(second.get().supportFragmentManager.fragments.filterIsInstance<DropRefineParentFragment>().first(), 0)
        idleUntil { results.dropList.isNotEmpty() }
        // These rows equal the brand-and-category result above, so the brand chosen on the first
        // sheet still applies alongside the new category.
        assertEquals(listOf("October 2025", "Net runner 'Deep Blue'", "November 2025", "Trail shoe 2 'Moss'"), rowTexts(results))

        // Back to the drops tab, whose feed is scrolled.
        second.get().onBackPressed()
        // After back, the rest of the lifecycle runs by hand, so the results screen is fully
        // destroyed before the drops tab is used again.
        second.pause().stop().destroy()
        // page() looks the feed up again and waits for it to have a view and drops.
        val feed = DropsAppStart.page<DropListFragment>(drops, 0)
        idleUntil { feed.dropList.isNotEmpty() }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // A fixed 600-pixel height leaves the feed room to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 200)
        // A 200-pixel scroll down hides the refine button; isOrWillBeHidden also holds while the
        // hide animation is running.
        idleUntil { drops.requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).isOrWillBeHidden }
    }

    @Test
    fun aFeedLeftForAFarTabWhileReloadingLoadsAgainOnReturn() = crashingOnUncaught {
        val (_, drops) = openDropsTab()
        val feed = DropsAppStart.page<DropListFragment>(drops, 0)
        idleUntil { feed.dropList.isNotEmpty() }

        // A pull on the feed, then at once the last tab: the feed's view goes before its answer comes.
        val swipe = feed.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // SwipeRefreshLayout keeps its listener in the private field mListener; it is read by
        // reflection and called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val pager = drops.requireView().findViewById<ViewPager>(R.id.viewpager)
        // Without a smooth scroll the switch happens at once, before the refresh answer arrives.
        pager.setCurrentItem(3, false)
        val art = DropsAppStart.page<DropListFragment>(drops, 3)
        // Waiting for the Art page's drops gives the pending refresh answer time to arrive while
        // the feed is away.
        idleUntil { art.dropList.isNotEmpty() }

        pager.setCurrentItem(0, false)
        // On return the feed loads again and shows the same eight rows as a fresh tab.
        idleUntil { feed.view != null && feed.dropList.isNotEmpty() }
        assertEquals(listOf("October 2025", "Net runner 'Deep Blue'", "Mountain cardigan",
            "November 2025", "Archive print box", "Trail shoe 2 'Moss'", "May 2031", "Atlas poster set"), rowTexts(feed))
    }
}
