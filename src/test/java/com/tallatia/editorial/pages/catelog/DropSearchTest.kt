/*
 * Drives the drop search from the drops tab. openDropsTab starts MainHome, and a click on the
 * toolbar's top-right icon records an intent; the test builds DropSearchScreen from that same
 * intent. Submitting the SearchView query adds a DropSearchParentFragment, whose pager pages are
 * DropSearchListFragment instances, picked by position through DropsAppStart.page. Answers come in
 * off the main thread, so each check waits in idleUntil, which runs the main looper until the
 * condition holds or ten seconds pass.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.DropsAppStart.idleUntil
import com.tallatia.editorial.pages.catelog.DropsAppStart.openDropsTab
import com.tallatia.editorial.pages.catelog.DropsAppStart.rowTexts
import com.tallatia.editorial.search.DropSearchScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The search icon of the drops tab: the drop search screen, and a submitted query on each search tab. */
@RunWith(RobolectricTestRunner::class)
class DropSearchTest {
    companion object {
        private lateinit var server: StandInServer
        /**
         * startServer is used instead of a plain start, so a port that is still busy is retried
         * before the class fails.
         */
        @BeforeClass @JvmStatic fun start() { server = DropsAppStart.startServer() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aSubmittedQueryListsTheMatchingDropsOnEachSearchTab() {
        // home is needed to read the intent it started; drops is the tab fragment that holds the
        // toolbar.
        val (home, drops) = openDropsTab()
        drops.requireView().findViewById<View>(R.id.homeToolbarTopRightIcon).performClick()
        // Robolectric records started activities instead of launching them, so the screen is built
        // by hand from this intent, extras included.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DropSearchScreen::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(DropSearchScreen::class.java, started).setup().get()
        // submit set to true fires the query listener, as the keyboard's search action would.
        screen.findViewById<SearchView>(R.id.searchView).setQuery("trail", true)
        // The results fragment appears after the submit, so the test waits for it to have a view
        // before its pager is used.
        idleUntil { screen.supportFragmentManager.fragments.any { it is DropSearchParentFragment && it.view != null } }
        val parent = screen.supportFragmentManager.fragments.filterIsInstance<DropSearchParentFragment>().first()
        // The placeholder shown before any search is hidden once results are up.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.resultPlaceholder).visibility)

        // Pages are picked by the ARG_FEED_POSITION argument of each page, not by the order of the
        // child fragments.
        val pages = listOf(DropsAppStart.page<DropSearchListFragment>(parent, 0), DropsAppStart.page<DropSearchListFragment>(parent, 1))
        // The first tab lists drops by release date, the second (new releases) the latest first;
        // the one match is the same on both.
        pages.forEach { page -> idleUntil { page.dropList.isNotEmpty() } }
        // Each list holds a release-month header row and then the one matching drop, hence two
        // texts.
        pages.forEach { page -> assertEquals(listOf("November 2025", "Trail shoe 2 'Moss'"), rowTexts(page)) }
    }

    @Test
    fun aQueryWithNoMatchNamesTheSearchTabInItsNoResultText() {
        val (home, drops) = openDropsTab()
        drops.requireView().findViewById<View>(R.id.homeToolbarTopRightIcon).performClick()
        // Same path to the search screen as the test above, with the recorded intent passed in
        // directly.
        val screen = Robolectric.buildActivity(DropSearchScreen::class.java, shadowOf(home).nextStartedActivity).setup().get()
        screen.findViewById<SearchView>(R.id.searchView).setQuery("no such drop", true)
        idleUntil { screen.supportFragmentManager.fragments.any { it is DropSearchParentFragment && it.view != null } }
        val page = DropsAppStart.page<DropSearchListFragment>(screen.supportFragmentManager.fragments.filterIsInstance<DropSearchParentFragment>().first(), 0)
        // An empty drop list cannot tell a pending answer from no match, so the wait is for the
        // no_result view to become visible.
        idleUntil { page.requireView().findViewById<View>(R.id.no_result).visibility == View.VISIBLE }

        // The no-result text includes the name of the search tab, here Drops for page 0.
        assertEquals("No results in Drops", page.requireView().findViewById<TextView>(R.id.no_result_text).text.toString())
    }
}
