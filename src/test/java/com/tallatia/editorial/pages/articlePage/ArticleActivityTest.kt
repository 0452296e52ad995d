/*
 * Opens ArticleActivity on post URLs taken from the config's first home tab and waits until
 * currentArticle is set. Each test calls posts() before open(), so the config is in
 * MobileConfigCacheManager before the activity is built. The tests check the drawn article (title,
 * excerpt, related list, gallery and widget break rows), that tapping a gallery image starts
 * ZoomedImageActivity, how handleLink routes a site link and an outside link, and that
 * toggleBookmark without a session starts LoginActivity.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.Intent
import android.os.Looper
import android.view.View
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.tallatia.editorial.life.LifeCycleApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.ZoomedImageActivity
import standin.StandInServer
import standin.waitFor
import standin.await

/** The article reader opened with an article url, as a feed row opens it. */
@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }


    /** The news tab's posts url, the config saved as the splash saves it. */
    private fun posts(): String {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        // The !! throws if the config request gives no body, before any activity is built.
        val foundation = await<Foundation> { app.zensatixClient.getMobileConfig(it) }.body()!!
        MobileConfigCacheManager.with(app).updateMobileConfigSet(foundation)
        // substringBefore("?") drops any query from the href, so a post id can be appended after a
        // slash.
        return foundation.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?")
    }

    /** The reader opened on a post's url, once its article is shown. */
    private fun open(url: String): ArticleActivity {
        // The URL goes in the "arg_article_url" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleActivity::class.java).putExtra("arg_article_url", url)
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        // The article is loaded asynchronously; every assertion needs currentArticle set first.
        waitFor { activity.currentArticle != null }
        return activity
    }

    @Test
    fun showsTheArticleWithItsRelatedPostsAndWidgetBreak() {
        val activity = open(posts() + "/101")

        val content = activity.binding.articleBinding
        assertEquals("Autumn coats worth the wait", content.title.text.toString())
        assertEquals("Five coats for the cold months.", content.excerpt.text.toString())
        // Two more fashion posts are related; the gallery holds the article's two images.
        assertEquals(2, content.relatedArticlesList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, content.relatedArticlesContainer.visibility)
        assertEquals(2, content.gallery.galleryPager.adapter!!.count)
        assertTrue(activity.binding.shareIcon.visibility == View.VISIBLE)
        // Its widget break (the "Winter layers" products) follows the tags row.
        assertEquals(View.VISIBLE, content.widgetBreaksContainer.visibility)
        // The list's adapter is cast to ArticleWidgetBreakTagsListingAdapter so its rows can be
        // read; the cast throws if another adapter is set.
        val rows = (content.widgetBreaksList.adapter as unnamed.ArticleWidgetBreakTagsListingAdapter).items
        // There are exactly two rows, of types 1 and 2, in that order; only the second carries the
        // widgetBreak read below.
        assertEquals(listOf(1, 2), rows.map { it.type })
        assertEquals("Winter layers", rows[1].widgetBreak!!.display)
        assertEquals(2, rows[1].widgetBreak!!.productItems.size)
    }

    @Test
    fun anArticleWithImagesShowsItsGalleryAndATapOpensTheZoomedImage() {
        val activity = open(posts() + "/101")

        val gallery = activity.binding.articleBinding.gallery
        assertEquals(View.VISIBLE, gallery.galleryContainer.visibility)
        // The pager adds its page views later, so the test waits for one before clicking its
        // image.
        waitFor { gallery.galleryPager.childCount > 0 }
        gallery.galleryPager.getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        // The tap starts ZoomedImageActivity from the reader itself.
        assertEquals(ZoomedImageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSiteLinkOpensTheGenericPageAndAnOutsideLinkTheBrowser() {
        val posts = posts()
        val activity = open("$posts/101")

        // A site page is resolved by the generic screen (an article there opens in its reader fragment).
        activity.handleLink(Uri.parse("$posts/102"), false)
        // nextStartedActivity removes the intent it returns, so the second call below gets the
        // browser's intent and not this one.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(GenericResponseActivity::class.java.name, page.component!!.className)
        // The site URL is passed on unchanged as ARG_URL.
        assertEquals("$posts/102", page.getStringExtra("ARG_URL"))

        activity.handleLink(Uri.parse("https://elsewhere.example/story"), false)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(ZensatixInAppBrowserActivity::class.java.name, browser.component!!.className)
        // The outside URL is handed to the in-app browser unchanged.
        assertEquals("https://elsewhere.example/story", browser.getStringExtra("ARG_URL"))
    }

    @Test
    fun bookmarkingAsksASignedOutReaderToLogIn() {
        val activity = open(posts() + "/104")

        // No session is set anywhere in this class before toggleBookmark is called.
        activity.toggleBookmark()
        assertEquals(
            com.quarelix.android.zensatix.authentication.activities.LoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }
}
