/*
 * Drives SearchScreen, built and resumed by Robolectric once saveMobileConfig has cached the
 * StandInServer's mobile config. One test submits a query from the search view and then presses
 * back, checking the results fragment, the trending panel's visibility and the recent-search rows.
 * Another delivers an ACTION_SEARCH intent to the running activity. A third submits an empty query
 * through SearchViewListener and checks that nothing is searched or recorded. Results arrive
 * asynchronously, so checks first run the main looper through waitFor.
 */
package com.tallatia.editorial.search

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tallatia.editorial.pages.catelog.SearchListFragment
import com.tallatia.editorial.search.database.SearchLocalStore
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import standin.saveMobileConfig
import standin.waitFor
import unnamed.SearchListItem

/** The search screen as the home tab's search icon opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }


    private fun openScreen(): SearchScreen = openController().get()

    private fun openController(): ActivityController<SearchScreen> {
        // Saved before setup() creates, starts and resumes the activity, so the screen starts with
        // a config already in the cache.
        saveMobileConfig()
        return Robolectric.buildActivity(SearchScreen::class.java).setup()
    }

    @Test
    fun aSubmittedQueryListsItsPostsAndBackShowsItAsARecentSearch() {
        val screen = openScreen()
        // The true flag submits the query, which puts the SearchListFragment read on the next line
        // in place.
        screen.binding.searchView.setQuery("coats", true)
        val results = screen.currentFragment as SearchListFragment
        waitFor { results.articleList.isNotEmpty() }
        assertEquals("Autumn coats worth the wait", results.articleList[0].title)
        assertEquals(View.GONE, screen.binding.trendingSearchContainer.visibility)

        // Back brings the panel under the search box again, with the search kept as recent.
        screen.onBackPressed()
        assertEquals(View.VISIBLE, screen.binding.trendingSearchContainer.visibility)
        waitFor { screen.viewList.any { it is SearchListItem.Recent } }
        val recent = screen.viewList.filterIsInstance<SearchListItem.Recent>().map { it.text }
        assertEquals("coats", recent.first())
        // The adapter holds one row beyond the recent searches: with two recent entries it must
        // report 3 items.
        assertEquals(1 + recent.size, screen.binding.resultsRecycler.adapter!!.itemCount)
    }

    @Test
    fun theSystemSearchIntentRunsItsQuery() {
        val controller = openController()
        // newIntent delivers the intent to the activity that is already running; the query is
        // expected to land in the search view and start a search.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"))
        val results = controller.get().currentFragment as SearchListFragment
        waitFor { results.articleList.isNotEmpty() }
        assertEquals("runner", controller.get().binding.searchView.query.toString())
        assertEquals(listOf(102L), results.articleList.map { it.id })
    }

    @Test
    fun anEmptyQueryDoesNotSearch() {
        val screen = openScreen()
        val store = SearchLocalStore(screen)
        val before = runBlocking { store.getAllRecentSearch() }
        // Observable.create supplies the emitter the listener needs; subscribing runs the lambda,
        // which submits the empty string directly.
        Observable.create<String> { SearchViewListener(screen, it).onQueryTextSubmit("") }.subscribe()
        // There is no result to wait for, so the looper is idled 30 times with 10 ms pauses,
        // giving any search the submit started time to show before the checks.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(false, screen.viewModel.isSearching)
        // The recent searches read before the submit must be unchanged, so the empty query was not
        // stored.
        assertEquals(before, runBlocking { store.getAllRecentSearch() })
    }
}
