/*
 * Checks the news tab of the main screen under Robolectric. openMainHome saves the mobile config
 * and brings MainHome up, homePage picks out its HomePageFragment, and the test reads that
 * fragment's tab titles, adapter items and pager position before it clicks the toolbar icon. The
 * StandInServer is started once before any test of the class and stopped after all of them.
 */
package com.tallatia.editorial.pages.home_v3

import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.ArticleListFragment
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment
import com.tallatia.editorial.search.SearchScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Home tabs (job 1): the news tab shows the stand-in config's homepage tabs; "latest" is the latest feed, the others article lists; the search icon opens search. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun theNewsTabShowsTheConfigTabsAndItsSearchIconOpensSearch() {
        val home = openMainHome()
        val page = home.homePage()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tablayout)
        // Titles are read in tab index order, so this list fixes both the names and their order.
        assertEquals(listOf("Latest", "Fashion", "Footwear", "Art"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = page.requireView().findViewById<ViewPager>(R.id.viewpager)
        // Only positions 0 and 2 are checked by type; the other two tabs are not asserted.
        assertTrue(page.adapter.getItem(0) is LatestNewsFeedFragment)
        assertTrue(page.adapter.getItem(2) is ArticleListFragment)
        assertEquals(0, pager.currentItem)

        page.requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon).performClick()
        // The click only records the intent in Robolectric, so the test compares its component's
        // class name and no SearchScreen is built.
        assertEquals(SearchScreen::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
