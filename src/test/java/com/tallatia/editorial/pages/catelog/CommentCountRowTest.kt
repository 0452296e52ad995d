/*
 * Saves a comment count of 12 for article 107 in CommentCountCache, then opens the fashion page of
 * MainHome's news tab. It checks that the row for that article shows 12 while another row keeps
 * the 0 from the served post. The cache is taken from the app's Kodein container. The cache write,
 * the list load and the row binding each finish later, so every step is polled with settle before
 * it is asserted.
 */
package com.tallatia.editorial.pages.catelog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.CommentEntry
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.home_v3.homePage
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.openMainHome
import com.tallatia.editorial.pages.home_v3.settle
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** Comment counts (job 9): a count saved for an article in the last minute is the one its row shows. */
@RunWith(RobolectricTestRunner::class)
class CommentCountRowTest {
    /**
     * One StandInServer for the class.
     */
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aRowShowsTheCountSavedForItsArticle() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val cache = app.kodein.direct.instance<CommentCountCache>()
        // "Denim that ages well" (107) has 12 comments saved just now; the stand-in's posts say 0.
        cache.addOrUpdateComment(CommentEntry(107L, Date().time, 12))
        var saved = false
        // isCommentCountExist answers through a callback. Polling until it reports the entry makes
        // sure the count is stored before the list is opened.
        settle { cache.isCommentCountExist(107L) { saved = it }; saved }

        val page = openMainHome().homePage()
        page.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        settle()
        val fashion = page.childFragmentManager.fragments.first {
            it is ArticleListFragment && it.arguments?.getString("ARG_URL")?.endsWith("category=fashion") == true
        } as ArticleListFragment
        // as? with safe calls makes the poll return false, instead of throwing, while the LiveData
        // is still null or holds another type.
        settle { (fashion.viewModel.viewListMeadiatorLiveData.value as? ResponseDataWrapper)?.data?.size == 3 }

        val list = fashion.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Finds the laid-out row whose title matches and returns the text of its comment label;
        // first throws if no such row is on screen.
        fun count(title: String) = list.layOut().let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
            .first { it.findViewById<TextView>(R.id.article_title_label)?.text == title }
            .findViewById<TextView>(R.id.article_num_comments_label).text.toString()
        // The row is looked up and read again on each pass, so a rebind that shows the cached
        // count is still seen.
        settle { count("Denim that ages well") == "12" }
        assertEquals("12", count("Denim that ages well"))
        assertEquals("0", count("Knitwear from the mountain co-op"))
    }
}
