/*
 * Opens MainHome through the home_v3 helpers and finds LatestNewsFeedFragment among the home
 * page's child fragments. The checks use its articleList, viewList and isLoading, and the titles
 * of rows laid out on screen. settle waits until its condition holds. HypenetManager.data, where
 * the stories are kept, is checked to stay at 2 after a reload, so a refresh must not add them
 * again. A separate NewsFeedFragment is added by hand with the first homepage tab's URL.
 */
package com.tallatia.editorial.pages.catelog

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.home_v3.homePage
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.openMainHome
import com.tallatia.editorial.pages.home_v3.rowTitles
import com.tallatia.editorial.pages.home_v3.settle
import com.tallatia.editorial.view.NewsFeedFragment
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * Latest feed (job 2): the news tab's first page lists the stand-in's posts newest first under the
 * feature banner row, with the stories prefetched; a pull reloads the same list, and scrolling to
 * its end loads the next page. The view-model news feed pages the same posts.
 */
@RunWith(RobolectricTestRunner::class)
class LatestNewsFeedFragmentTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()

        /** The feed's first page (20 posts, as the app asks for), newest first. */
        val NEWEST_FIRST = listOf("Denim that ages well", "Prints from the city archive", "The trail shoe, rebuilt",
            "Knitwear from the mountain co-op", "Murals return to the harbour", "A runner made from recycled nets",
            "Autumn coats worth the wait", "Sketchbooks from the night ferry", "A print studio in an old bakery",
            "Ceramics fired in a wood kiln", "Photographs of empty stadiums", "The poster wall on Quay Street",
            "Glass blown by the lighthouse", "Linocuts of the river birds", "A gallery inside a shipping container",
            "Watercolours of the market stalls", "The sculpture garden reopens", "Tapestries woven from old sails",
            "Comics drawn on the night bus", "Paper lanterns for the festival")
    }

    /**
     * Titles of article rows only, skipping banner and loading rows; NORMAL rows are cast to
     * ArticleData.
     */
    private fun LatestNewsFeedFragment.articleTitles() =
        viewList.filter { it.viewType == VIEW_TYPE.NORMAL }.map { (it.viewObject as ArticleData).title }

    @Test
    fun theLatestFeedListsThePostsNewestFirstAndAPullReloadsThem() {
        val home = openMainHome()
        // first throws if the home page has no LatestNewsFeedFragment yet.
        val latest = home.homePage().childFragmentManager.fragments.first { it is LatestNewsFeedFragment } as LatestNewsFeedFragment
        // Both the 20 posts and the 2 stories are waited for, so neither check below runs ahead of
        // its load.
        settle { latest.articleList.size == 20 && HypenetManager.data.size == 2 }

        // Row order: the banner row first, then the article rows, and a single loading row last.
        assertEquals(VIEW_TYPE.MAIN_FEATURE_BANNER, latest.viewList.first().viewType)
        assertEquals(NEWEST_FIRST, latest.articleTitles())
        assertEquals(VIEW_TYPE.LOADING, latest.viewList.last().viewType)
        assertEquals(2, HypenetManager.data.size)
        // Only rows laid out on screen are compared, against that many titles from the top, so the
        // check does not depend on screen height.
        val rows = latest.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut().rowTitles()
        assertTrue(rows.isNotEmpty())
        assertEquals(NEWEST_FIRST.take(rows.size), rows)

        // The pull's listener, as the swipe gesture calls it.
        val swipe = latest.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // isLoading being false marks the reload as done, since the list already held 20 posts
        // before the pull.
        settle { latest.articleList.size == 20 && !latest.isLoading && HypenetManager.data.size == 2 }
        // The reload replaces the posts instead of appending them, and the stories are not added a
        // second time.
        assertEquals(NEWEST_FIRST, latest.articleTitles())
        assertEquals(2, HypenetManager.data.size)
    }

    @Test
    fun theNewsFeedPagesTheFeedOfItsUrl() {
        val home = openMainHome()
        // The URL of the first homepage tab in the mobile config the home page holds.
        val url = home.homePage().mobileConfig.homepageTabs[0].href
        val feed = NewsFeedFragment.newInstance(url)
        // Added straight to the activity's content, outside the home page; commitNow makes its
        // view exist at once.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // It pages on by itself to the feed's end: both pages, 26 posts.
        settle { (list.adapter?.itemCount ?: 0) >= 26 }
        // The first adapter of the ConcatAdapter holds the posts: 26 is both pages, 20 plus 6.
        assertEquals(26, (list.adapter as ConcatAdapter).adapters[0].itemCount)
        val rows = list.layOut().rowTitles()
        assertTrue(rows.isNotEmpty())
        assertEquals(NEWEST_FIRST.take(rows.size), rows)
    }

    @Test
    fun scrollingTheLatestFeedToItsEndLoadsTheSecondPage() {
        val home = openMainHome()
        val latest = home.homePage().childFragmentManager.fragments.first { it is LatestNewsFeedFragment } as LatestNewsFeedFragment
        settle { latest.articleList.size == 20 }
        // layOut sizes the list, then a scroll far past its height reaches the end and starts the
        // next page load.
        latest.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut().scrollBy(0, 100_000)
        // The second page adds 6 posts after the first 20, in the server's order.
        settle { latest.articleList.size == 26 }
        assertEquals(listOf("Portraits of the harbour pilots", "Mosaics from broken tiles", "Maps of imaginary islands",
            "Street signs as typography", "Charcoal studies of the old pier", "A zine fair in the library"), latest.articleTitles().drop(20))
    }
}
