/*
 * Builds an ArticleListViewModel by hand, loads URLs from the server through getPostResponse, and
 * reads its LiveData values. load resets responseFailedMutableLiveData to null, then polls while
 * idling the main looper until the view model sets it. A value of false or true marks the end of a
 * load. Each test calls anyThreadIsMain first, and the After hook sets the ArchTaskExecutor
 * delegate back to its default.
 */
package com.tallatia.editorial.pages.catelog.viewModel

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.anyThreadIsMain
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A category's article list from the stand-in: its articles in one page with no load-more row; a failed load is flagged and asked again. */
@RunWith(RobolectricTestRunner::class)
class ArticleListViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun mainThreadBack() = ArchTaskExecutor.getInstance().setDelegate(null)

    private fun ArticleListViewModel.load(url: String? = "") {
        responseFailedMutableLiveData.value = null
        getPostResponse(url)
        val end = System.currentTimeMillis() + 10_000
        // Capped at ten seconds; if the flag never comes, the !! in the test fails instead of the
        // test hanging.
        while (responseFailedMutableLiveData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun viewModel(): ArticleListViewModel {
        val app = RuntimeEnvironment.getApplication()
        return ArticleListViewModel(app, MobileConfigCacheManager.with(app)).apply {
            // A fresh ZensatixClient is set before any load.
            zensatixClient = ZensatixClient("/Test", "1.0", null, 0)
            // A MediatorLiveData only takes values from its sources while it is observed, so this
            // empty observer keeps viewListMeadiatorLiveData filling.
            viewListMeadiatorLiveData.observeForever { }
        }
    }

    @Test
    fun aCategoryListEndsWithItsLastArticle() {
        anyThreadIsMain()
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_en)
        val viewModel = viewModel()
        viewModel.load(base + "en/posts?category=fashion")

        val rows = viewModel.viewListMeadiatorLiveData.value!!.data
        assertFalse(viewModel.responseFailedMutableLiveData.value!!)
        // canLoadMore is false and every row is a NORMAL article, so no loading row was added.
        assertFalse(viewModel.canLoadMore)
        assertTrue(rows.isNotEmpty())
        // Every article has the fashion category asked for in the query.
        assertTrue(rows.all { it.viewType == VIEW_TYPE.NORMAL && (it.viewObject as ArticleData).cate == "fashion" })
    }

    @Test
    fun aFailedLoadIsFlaggedAndAskedAgain() {
        anyThreadIsMain()
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_en)
        val viewModel = viewModel()
        viewModel.load(base + "en/no-such-feed")

        assertTrue(viewModel.responseFailedMutableLiveData.value!!)
        // A failed load leaves no response and an empty row list.
        assertNull(viewModel.responseMutableLiveData.value)
        // currentUrl has the page size appended, so the path asked for gains ?limit=20.
        assertEquals(base + "en/no-such-feed?limit=20", viewModel.currentUrl)
        assertTrue(viewModel.viewListMeadiatorLiveData.value!!.data.isEmpty())
    }
}
