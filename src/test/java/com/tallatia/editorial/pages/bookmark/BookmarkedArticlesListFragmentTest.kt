package com.tallatia.editorial.pages.bookmark

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.quarelix.android.common.views.NavigationRootFragment
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The saved articles in the account tab of the main screen, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class BookmarkedArticlesListFragmentTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }


    @Test
    fun listsTheSavedPostAndDropsOneRemovedElsewhere() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val config = saveMobileConfig()
        app.zensatixClient.setFoundation(config)
        // Sign in as the reader and save post 101, as a feed row's bookmark button does.
        val login = await<AuthenticationResponse> {
            app.zensatixClient.getAuthenticationResponseWithCallback(
                UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass"), it)
        }.body()!!
        UserConfigHelper.with(app).setAuthenticationSession(AuthenticationSession(login))
        app.zensatixClient.authenticationSession = UserConfigHelper.with(app).authenticationSession
        val request = BookmarkRequest().apply { blogId = config.getMobileConfigByRegion("en").blogId; postId = 101 }
        assertEquals(200, await<WebServiceResponse> { app.zensatixClient.addBookmarkWithCallback(request, it) }.code())

        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        home.showTab(4)
        val account = (home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).currentFragment as SettingsParentFragment
        waitFor { account.view?.findViewById<ViewPager>(R.id.viewpager)?.adapter != null }
        val pager = account.requireView().findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = pager.adapter!!.count - 1
        waitFor { account.childFragmentManager.fragments.any { it is BookmarkedArticlesListFragment && it.articleList.isNotEmpty() } }
        val saved = account.childFragmentManager.fragments.first { it is BookmarkedArticlesListFragment } as BookmarkedArticlesListFragment
        assertEquals(listOf(101L), saved.articleList.map { it.id })

        // Removed elsewhere (another device): a pull to refresh leaves the list empty.
        assertEquals(200, await<WebServiceResponse> { app.zensatixClient.removeBookmarkWithCallback(request, it) }.code())
        saved.reloadPostResponse()
        waitFor { saved.requireView().findViewById<TextView>(R.id.no_saved_articles_label).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, saved.requireView().findViewById<TextView>(R.id.no_saved_articles_label).visibility)
        assertEquals(0, saved.articleList.size)
    }
}
