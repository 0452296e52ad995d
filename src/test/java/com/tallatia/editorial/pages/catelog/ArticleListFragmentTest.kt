/*
 * Opens MainHome's news tab, moves its ViewPager to a category page, and checks the
 * ArticleListFragment whose ARG_URL names that category. Rows are read in two ways. The data comes
 * from the view model's viewListMeadiatorLiveData as a ResponseDataWrapper. The bound views come
 * from the laid-out RecyclerView: titles, category and comment count labels, the click that starts
 * ArticleActivity, and an ad slot that stays hidden while the row after it still draws. Each
 * asynchronous step is polled with settle before it is asserted.
 */
package com.tallatia.editorial.pages.catelog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.pages.home_v3.homePage
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.openMainHome
import com.tallatia.editorial.pages.home_v3.settle
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Paged article lists (job 3): a category tab lists that category's posts through its view model,
 * without a load-more row after the last page; a row shows its comment count (kept in the comment count
 * cache) and opens its article.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleListFragmentTest {
    /**
     * Started once per class; both tests read from the same StandInServer.
     */
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The news tab's page at [position], the list of [category]. */
    private fun MainHome.categoryTab(position: Int, category: String): ArticleListFragment {
        val page = homePage()
        // Setting currentItem makes the pager create that page, and settle then runs the pending
        // main-thread work before the child fragments are searched.
        page.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = position
        settle()
        // first throws if no page's ARG_URL ends with category=<name>, for example when the page
        // at that position has not been created.
        return page.childFragmentManager.fragments.first {
            it is ArticleListFragment && it.arguments?.getString("ARG_URL")?.endsWith("category=$category") == true
        } as ArticleListFragment
    }

    @Test
    fun theFashionTabListsFashionPostsAndARowOpensItsArticle() {
        val home = openMainHome()
        val fashion = home.categoryTab(1, "fashion")
        // Waits until exactly three rows are loaded; any other count keeps the poll going.
        settle { (fashion.viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper).data.size == 3 }

        val rows = (fashion.viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper).data
        assertEquals(listOf("Denim that ages well", "Knitwear from the mountain co-op", "Autumn coats worth the wait"),
            rows.map { (it.viewObject as ArticleData).title })
        // All rows being NORMAL means no load-more or ad row follows the last page of this
        // category.
        assertTrue(rows.all { it.viewType == VIEW_TYPE.NORMAL })

        // The list is laid out so that getChildAt(0) is the view of the first row.
        val list = fashion.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut()
        val first = list.getChildAt(0)
        assertEquals("Denim that ages well", first.findViewById<TextView>(R.id.article_title_label).text.toString())
        assertEquals("fashion", first.findViewById<TextView>(R.id.category_label).text.toString())
        assertEquals("0", first.findViewById<TextView>(R.id.article_num_comments_label).text.toString())

        // The shown count goes to the comment count cache through the list.
        var cached = false
        // isCommentCountExist answers through a callback, so the flag is set inside it and polled
        // until the callback has set it to true.
        settle { fashion.commentCountCache.isCommentCountExist((rows[0].viewObject as ArticleData).id) { cached = it }; cached }
        assertTrue(cached)

        first.performClick()
        // The click starts ArticleActivity from the home activity, with the article's self link in
        // the arg_article_url extra.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, started.component!!.className)
        assertEquals((rows[0].viewObject as ArticleData)._links.self.url, started.getStringExtra("arg_article_url"))
    }

    @Test
    fun theArtTabsAdSlotGetsNoFillAndTheRowsGoOnAfterIt() {
        val art = openMainHome().categoryTab(3, "art")
        // Waits until any row has the ADVIEW type.
        settle { (art.viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper).data.any { it.viewType == VIEW_TYPE.ADVIEW } }

        // The ad slot comes after twelve articles.
        val rows = (art.viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper).data
        val ad = rows.indexOfFirst { it.viewType == VIEW_TYPE.ADVIEW }
        // Index 12 means twelve articles, at positions 0 to 11, come before the ad slot.
        assertEquals(12, ad)
        val list = art.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut()
        // Scrolling 2000 pixels down brings the slot and the row after it into the laid-out range,
        // so their view holders exist; otherwise the cast or the !! below would fail.
        list.scrollBy(0, 2000)
        val slot = list.findViewHolderForAdapterPosition(ad) as AdViewItemHolder
        val next = list.findViewHolderForAdapterPosition(ad + 1)!!.itemView
        // settle lets the ad request finish before the slot is checked. The ad view exists but its
        // layout is GONE, and the next row still shows the next article's title.
        settle()
        assertNotNull(slot.customAdLayout.adView)
        assertEquals(View.GONE, slot.customAdLayout.visibility)
        assertEquals((rows[ad + 1].viewObject as ArticleData).title, next.findViewById<TextView>(R.id.article_title_label).text.toString())
    }
}
