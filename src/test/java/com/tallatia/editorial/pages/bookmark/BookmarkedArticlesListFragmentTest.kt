/*
 * Drives MainHome's account tab to BookmarkedArticlesListFragment and checks what the saved list
 * shows for a signed-in reader. The savedList helper does the set-up in a fixed order. It caches
 * the mobile config, signs in or signs up through the passed client call, stores the session in
 * UserConfigHelper and the client, and saves bookmarks through the API. It then opens tab 4, moves
 * the settings pager to its last page and waits until the list holds as many articles as were
 * saved. The tests then remove a bookmark and refresh, leave the list mid-load and return, or pull
 * to refresh.
 */
package com.tallatia.editorial.pages.bookmark

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.quarelix.android.common.views.NavigationRootFragment
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.home_v3.layOut
import com.tallatia.editorial.pages.home_v3.rowTitles
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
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
import retrofit2.Callback
import standin.StandInServer
import standin.saveMobileConfig
import standin.waitFor
import standin.await

/** The saved articles in the account tab of the main screen, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class BookmarkedArticlesListFragmentTest {
    /**
     * One server serves all three tests, so accounts and bookmarks made by one test stay on it for
     * the next. The tests that sign up use a nanoTime-based address, so each of them gets a fresh
     * account.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }


    /**
     * A getter, so each use reads Robolectric's application for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp
    /**
     * Set by savedList and read later by the first test to build its remove request, so savedList
     * must run before that.
     */
    private lateinit var config: Foundation

    /** Signed in by [signIn], with [posts] saved as a feed row's bookmark button saves them: the account tab's saved list. */
    private fun savedList(signIn: ZensatixClient.(Callback<AuthenticationResponse>) -> Unit, vararg posts: Long): BookmarkedArticlesListFragment {
        // This config is given to the client and is also the source of the blogId used by every
        // bookmark request below.
        config = saveMobileConfig()
        app.zensatixClient.setFoundation(config)
        val login = await<AuthenticationResponse> { app.zensatixClient.signIn(it) }.body()!!
        // The session is stored in UserConfigHelper first, and the client then takes its session
        // from there.
        UserConfigHelper.with(app).setAuthenticationSession(AuthenticationSession(login))
        app.zensatixClient.authenticationSession = UserConfigHelper.with(app).authenticationSession
        // Each post is saved under the en region's blogId. A reply other than 200 fails the test
        // here, before any screen is opened.
        for (post in posts) {
            val request = BookmarkRequest().apply { blogId = config.getMobileConfigByRegion("en").blogId; postId = post }
            assertEquals(200, await<WebServiceResponse> { app.zensatixClient.addBookmarkWithCallback(request, it) }.code())
        }

        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        // Tab 4's root is a NavigationRootFragment tagged tab4, and its currentFragment is
        // expected to be the SettingsParentFragment.
        home.showTab(4)
        val account = (home.supportFragmentManager.findFragmentByTag("tab4") as NavigationRootFragment).currentFragment as SettingsParentFragment
        // Safe calls are needed because the account fragment's view may not exist yet on the first
        // polls.
        waitFor { account.view?.findViewById<ViewPager>(R.id.viewpager)?.adapter != null }
        val pager = account.requireView().findViewById<ViewPager>(R.id.viewpager)
        // The last pager page holds the saved list. It is found by type below, not by tag.
        pager.currentItem = pager.adapter!!.count - 1
        // The wait ends when articleList.size equals the number of saved posts, which marks the
        // first load as done. With no posts, an empty list matches at once, so the wait could end
        // before any load.
        waitFor { account.childFragmentManager.fragments.any { it is BookmarkedArticlesListFragment && it.articleList.size == posts.size } }
        return account.childFragmentManager.fragments.first { it is BookmarkedArticlesListFragment } as BookmarkedArticlesListFragment
    }

    @Test
    fun listsTheSavedPostAndDropsOneRemovedElsewhere() {
        // Signs in to an existing email account and saves post 101 only.
        val saved = savedList({ getAuthenticationResponseWithCallback(
            UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass"), it) }, 101)
        assertEquals(listOf(101L), saved.articleList.map { it.id })

        // Removed elsewhere (another device): a pull to refresh leaves the list empty.
        val request = BookmarkRequest().apply { blogId = config.getMobileConfigByRegion("en").blogId; postId = 101 }
        assertEquals(200, await<WebServiceResponse> { app.zensatixClient.removeBookmarkWithCallback(request, it) }.code())
        // reloadPostResponse is called where a pull to refresh would call it. The empty label is
        // polled because the reply arrives later.
        saved.reloadPostResponse()
        waitFor { saved.requireView().findViewById<TextView>(R.id.no_saved_articles_label).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, saved.requireView().findViewById<TextView>(R.id.no_saved_articles_label).visibility)
        assertEquals(0, saved.articleList.size)
    }

    @Test
    fun aReplyThatComesAfterTheListIsLeftIsLoadedAgainOnReturn() {
        // As a sign-in asks for it: the list opens with a reload.
        GeneralAppEventAction.getInstance().shouldReloadBookmark = true
        val saved = savedList({ getSignUpResponseWithCallback(
            UserCredential(AuthType.Email).setUsername("leaver${System.nanoTime()}@example.com").setPassword("leaver-pass"), it) }, 101)

        // A pull to refresh, then the list is left before its reply comes.
        saved.reloadPostResponse()
        // Detaching and reattaching through the parent manager destroys and recreates the list's
        // view. The fragment object stays the same, and so do its articleList and isLoading.
        val pages = saved.parentFragmentManager
        pages.beginTransaction().detach(saved).commitNow()
        // Waits for the pending reload to finish while the fragment has no view.
        waitFor { !saved.isLoading }

        pages.beginTransaction().attach(saved).commitNow()
        // After attach, the list must show post 101 again with the loading circle hidden. Both
        // conditions are polled because the load on return is asynchronous.
        waitFor { saved.articleList.isNotEmpty() && !saved.isLoading }
        assertEquals(listOf(101L), saved.articleList.map { it.id })
        assertEquals(View.GONE, saved.requireView().findViewById<View>(R.id.loadingCircleLayout).visibility)
    }

    @Test
    fun aPullToRefreshKeepsTheSavedRows() {
        // A new reader, so that the saved posts are this test's own.
        val saved = savedList({ getSignUpResponseWithCallback(
            UserCredential(AuthType.Email).setUsername("saver${System.nanoTime()}@example.com").setPassword("saver-pass"), it) }, 101, 102)
        // The list is laid out once before the refresh and again before its titles are read.
        val list = saved.requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview).layOut()

        val swipe = saved.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the same handler a swipe would, without simulating
        // touches.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !saved.isLoading }
        // Compared as sets, so the order of the two rows does not matter, only that both saved
        // posts are still shown after the refresh.
        assertEquals(setOf("Autumn coats worth the wait", "A runner made from recycled nets"), list.layOut().rowTitles().toSet())
    }
}
