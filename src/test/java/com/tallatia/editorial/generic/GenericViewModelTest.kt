/*
 * Builds GenericViewModel directly, with its own ZensatixClient on base_en and the config cache
 * filled from the StandInServer. It then calls loadGenericResponse and checks the LiveData outputs
 * for a post URL, a list URL and an unknown path. The list LiveData is observed forever from
 * creation, and genericResponse is observed afresh on each load. The load helper polls for up to
 * 10 s, idling the main looper, until that observer fires.
 */
package com.tallatia.editorial.generic

import android.os.Looper
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/**
 * A generic page from the stand-in, as GenericResponseActivity asks for it: a post url gives the
 * article (and its related posts) for the reader, a list url gives the list rows, and a failed
 * request gives no response (the activity then opens the browser).
 */
@RunWith(RobolectricTestRunner::class)
class GenericViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Read on each access from the current application's base_en string.
     */
    private val base get() = RuntimeEnvironment.getApplication().getString(R.string.base_en)

    private fun viewModel(): GenericViewModel {
        val app = RuntimeEnvironment.getApplication()
        val client = ZensatixClient("/Test", "1.0", null, 0).also { it.BASE_EN = base }
        val cache = MobileConfigCacheManager.with(app)
        cache.updateMobileConfigSet(await<Foundation> { client.getMobileConfig(it) }.body())
        // Observed forever so the list LiveData stays active for the whole test;
        // aListUrlGivesTheListRows reads its value.
        return GenericViewModel(app, client, cache).apply { viewListMeadiatorLiveData.observeForever { } }
    }

    private fun GenericViewModel.load(url: String) {
        var answered = false
        // observeForever delivers a value the LiveData already holds at once, which would set
        // answered, so it is reset just below before the load.
        genericResponse.observeForever { answered = true }
        answered = false
        // Only a value posted after this call ends the loop; if none comes, the loop ends after 10
        // s and the test's checks read whatever is stored.
        loadGenericResponse(url)
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPostUrlGivesTheArticleForTheReader() {
        val viewModel = viewModel()
        viewModel.load(base + "en/posts/101")

        assertNotNull(viewModel.genericResponse.value!!.post)
        // singleArticle is filled from the same response as genericResponse.
        assertEquals("Autumn coats worth the wait", viewModel.singleArticle.value!!.title)
        assertTrue(viewModel.hasRelatedArticles)
        assertEquals(2, viewModel.relatedArticleList.size)
        // The first value of the articleWithWidgets pair is the same article as singleArticle.
        assertEquals(viewModel.singleArticle.value, viewModel.articleWithWidgets.value!!.first)
    }

    @Test
    fun aListUrlGivesTheListRows() {
        val viewModel = viewModel()
        viewModel.load(base + "en/posts?category=footwear")

        assertNull(viewModel.genericResponse.value!!.post)
        // Only two posts match this category, so there is no further page to load.
        assertFalse(viewModel.canLoadMore)
        val rows = viewModel.viewListMeadiatorLiveData.value!!.data
        assertEquals(2, rows.size)
        // Each row has to be NORMAL and carry the footwear category; the cast throws if a row
        // holds something other than ArticleData.
        assertTrue(rows.all { it.viewType == VIEW_TYPE.NORMAL && (it.viewObject as ArticleData).cate == "footwear" })
        assertFalse(viewModel.hasRelatedArticles)
    }

    @Test
    fun aFailedRequestGivesNoResponse() {
        val viewModel = viewModel()
        viewModel.load(base + "en/no-such-page")

        // For the unknown path neither genericResponse nor singleArticle gets a value.
        assertNull(viewModel.genericResponse.value)
        assertNull(viewModel.singleArticle.value)
    }
}
