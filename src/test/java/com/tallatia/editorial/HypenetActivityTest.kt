/*
 * Loads the stories page from the StandInServer using the intel URL of the saved config, puts its
 * two items into HypenetManager and opens HypenetActivity at position 1. The test waits until that
 * position's HypenetArticleFragment has a view, then checks the pager, the slide indicators and
 * the texts. Finally it opens a second Room handle on the hypenet_db file to check which post ids
 * were recorded as seen. HypenetManager is shared state; initLoadingConfig is called on it before
 * addAll.
 */
package com.tallatia.editorial

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.room.Room
import com.quarelix.android.common.models.hypenet.HypenetDatabase
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.HypenetSeenPostCache
import kotlinx.coroutines.runBlocking
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.hypenet.HypenetArticleFragment
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.saveMobileConfig
import standin.waitFor
import standin.await

/** The story viewer opened at a story of the latest feed's stories, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HypenetActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }


    @Test
    fun showsTheStoryAndKeepsItSeenAfterARestart() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val config = saveMobileConfig()
        // The latest feed's step: the stories page into HypenetManager.
        val intelUrl = config.getMobileConfigByRegion("en").serviceEndpoints.intelUrl
        val stories = await<HypenetResponse> { app.zensatixClient.getHypenetPostResponse(null, intelUrl, it) }.body()!!
        HypenetManager.initLoadingConfig()
        HypenetManager.addAll(ArrayList(stories.hypeNetPostsObject.hypenetEmbedPayload.items))
        // Two stories are expected, so position 1 is the second.
        assertEquals(2, HypenetManager.data.size)

        val intent = Intent(app, HypenetActivity::class.java).putExtra(HypenetManager.ARG_LAST_READ_POSITION, 1)
        val activity = Robolectric.buildActivity(HypenetActivity::class.java, intent).setup().get()
        // The fragment can exist before its view does, so the wait also requires a non-null view.
        waitFor { activity.supportFragmentManager.fragments.any { it is HypenetArticleFragment && it.articlePosition == 1 && it.view != null } }
        assertEquals(1, activity.viewPager.currentItem)
        val story = activity.supportFragmentManager.fragments.first { it is HypenetArticleFragment && it.articlePosition == 1 } as HypenetArticleFragment
        // Three indicators are expected for the chosen story.
        assertEquals(3, story.indicatorList.size)
        // Its slides show the story's texts (this story's, not the other's) and the read-full-article button.
        val texts = mutableListOf<String>()
        // Like AppStartTest's collectTexts but without the visibility check, so texts in hidden
        // views count too.
        fun collect(v: android.view.View) {
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (k in 0 until v.childCount) collect(v.getChildAt(k))
        }
        collect(story.requireView())
        // texts.toString() is the failure message, so a failed assertion shows every text
        // collected; the "Wall" text belongs to the other story and must be absent.
        assertTrue(texts.toString(), texts.any { it.startsWith("Nets") || it.startsWith("Yarn") || it.startsWith("Upper") })
        assertTrue(texts.none { it.startsWith("Wall") })
        assertTrue(texts.contains("Read full article"))

        // A new handle on the database file, as after a restart, still has the story as seen.
        val reopened = Room.databaseBuilder(app, HypenetDatabase::class.java, "hypenet_db").build()
        // The cache is pointed at the "en" region's blogId, the region the saved config is read
        // for.
        val cache = HypenetSeenPostCache(reopened, app.mobileConfigCacheManager)
        cache.blogIdFromSelectedRegion = config.getMobileConfigByRegion("en").blogId
        // Recording the seen mark can finish after the fragment shows, so the test polls for 402
        // before asserting; 401, the other story, must not be marked.
        waitFor { runBlocking { cache.isHypenetExist(402L) } }
        assertTrue(runBlocking { cache.isHypenetExist(402L) })
        assertEquals(false, runBlocking { cache.isHypenetExist(401L) })
        // Closes only this second handle.
        reopened.close()
    }
}
