/*
 * Opens GenericResponseActivity with URLs under the posts path of the config's first home tab, and
 * checks which fragment it puts in R.id.fragmentContainer: SingleArticleFragment for a post id,
 * GenericListFragment for a query. The third test starts from a MainHome feed row, opens
 * ArticleActivity, then follows an in-article link to GenericResponseActivity. It backs out of
 * both and destroys them, then checks that the same row's share button still adds the share sheet.
 * That test runs inside crashingOnUncaught and uses helpers from home_v3 to open and lay out the
 * home page.
 */
package com.tallatia.editorial.generic

import com.tallatia.editorial.life.LifeCycleApp
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment
import com.tallatia.editorial.pages.home_v3.homePage
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.openMainHome
import com.tallatia.editorial.pages.home_v3.settle
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await
import standin.crashingOnUncaught
import standin.waitFor

/** The generic page opened with a site url (as a category, tag or link opens it). */
@RunWith(RobolectricTestRunner::class)
class GenericResponseActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    /**
     * Fetches the config and saves it to MobileConfigCacheManager before building the activity,
     * which reads it from there. It then polls for up to 10 s, idling every 20 ms, until a
     * fragment is in the container; on timeout it returns anyway and the caller's cast fails.
     */
    private fun open(path: String): GenericResponseActivity {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val foundation = await<Foundation> { app.zensatixClient.getMobileConfig(it) }.body()!!
        MobileConfigCacheManager.with(app).updateMobileConfigSet(foundation)
        // substringBefore("?") drops the href's query: an href like posts?tab=news gives posts,
        // and the path is appended to that.
        val posts = foundation.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?")
        val intent = Intent(app, GenericResponseActivity::class.java).putExtra("ARG_URL", posts + path)
        val activity = Robolectric.buildActivity(GenericResponseActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle after the fragment is found, so its views are bound before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aPostPageOpensInTheArticleFragment() {
        // "/103" gives the post URL posts/103.
        val activity = open("/103")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SingleArticleFragment
        assertFalse(activity.isFinishing)
        assertEquals("Murals return to the harbour", fragment.binding.articleBinding.title.text.toString())
    }

    @Test
    fun aListPageOpensAsTheArticleList() {
        // The query is appended directly, giving posts?category=art.
        val activity = open("?category=art")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GenericListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        assertFalse(activity.isFinishing)
        // its first page (ten posts) and the load-more row
        assertEquals(11, list.adapter!!.itemCount)
        // Besides the adapter, the view model's list data has to be non-empty.
        assertTrue(fragment.viewModel.viewListMeadiatorLiveData.value!!.data.isNotEmpty())
    }

    @Test
    fun aFeedRowSharesAfterAnArticlesLinkPageIsLeft() = crashingOnUncaught {
        val home = openMainHome()
        val latest = home.homePage().childFragmentManager.fragments.first { it is LatestNewsFeedFragment } as LatestNewsFeedFragment
        // Waits until the feed holds 20 articles, so its rows exist before the list is laid out.
        settle { latest.articleList.size == 20 }
        val list = latest.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layOut()
        // The first laid-out row that has a share button; the same view is clicked again at the
        // end.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.share_button) != null }
        row.performClick()
        // The reader is built from the intent the row click started on home.
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        waitFor { article.get().currentArticle != null }

        // A link in the article to another post opens the generic page, drawn in its article fragment; then back.
        val posts = home.homePage().mobileConfig.homepageTabs[0].href.substringBefore("?")
        article.get().handleLink(Uri.parse("$posts/102"), false)
        val page = Robolectric.buildActivity(GenericResponseActivity::class.java, shadowOf(article.get()).nextStartedActivity).setup()
        waitFor { page.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SingleArticleFragment }
        page.get().onBackPressed()
        // Both screens are backed out of and destroyed before the share click, so the row is used
        // once they are gone.
        page.pause().stop().destroy()
        article.get().onBackPressed()
        article.pause().stop().destroy()

        // The row view from before the article was opened is reused, not looked up again.
        row.findViewById<View>(R.id.share_button).performClick()
        // The share sheet is added to home's manager under the tag "share".
        waitFor { home.supportFragmentManager.findFragmentByTag("share") != null }
        assertTrue(home.supportFragmentManager.findFragmentByTag("share") is ShareArticleBottomSheetDialogFragment)
    }
}
