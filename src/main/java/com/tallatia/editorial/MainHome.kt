package com.tallatia.editorial

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.articles.LinkTypes
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.catelog.DropParentFragment
import com.tallatia.editorial.pages.catelog.category.CategoryListFragment
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostRootFragment
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.generic.instance

/**
 * The main screen: a bottom navigation over the tab roots (news, drops, categories, trading post,
 * settings with the saved articles), each with its own toolbar; the activity's toolbar and tab
 * layout, which tab roots style through the activity, are never shown. It is started with a data
 * Uri only (deep link, dynamic link, push or widget link), which it routes once the home tab is up.
 */
class MainHome : BaseActivity() {

    val linkHelper: LinkHelper by instance()
    private val disposables = CompositeDisposable()

    private val tabTitles = intArrayOf(
        R.string.main_home_tab_news, R.string.drops, R.string.main_home_tab_categories,
        R.string.main_home_tab_trading_post, R.string.settings
    )
    private val tabIcons = intArrayOf(
        R.drawable.ic_app_logo, R.drawable.ic_onboarding_feature_drops, R.drawable.default_cate,
        R.drawable.ic_placeholder_shopping_10x13, R.drawable.ic_bookmarks
    )
    private val tabFragments = arrayOfNulls<Fragment>(tabTitles.size)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_home)

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        for (i in tabTitles.indices) {
            bottomNavigation.menu.add(Menu.NONE, i, i, tabTitles[i]).setIcon(tabIcons[i])
        }
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // After a rebuild the fragment manager has restored the tabs, the shown one among them.
        for (i in tabFragments.indices) tabFragments[i] = supportFragmentManager.findFragmentByTag("tab$i")
        // A restored navigation root keeps its pages but not its icon (a field): the account tab's is set again.
        (tabFragments[4] as? NavigationRootFragment)?.setTopRightIcon(R.drawable.ic_settings)
        if (savedInstanceState == null) showTab(0)

        val events = GeneralAppEventAction.getInstance()
        disposables.add(events.getGeneralEventObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (event) {
                // The content region and so every tab's language changed: build the screen again.
                GeneralAppEventAction.Event.languageChanged -> recreate()
                GeneralAppEventAction.Event.userLoggedOut -> {
                    events.shouldReloadBookmark = true
                    // The account page under the settings list picks its rows as it resumes: resume it again.
                    tabFragments[4]?.childFragmentManager?.findFragmentByTag("childfragment")?.let { page ->
                        page.parentFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNowAllowingStateLoss()
                        page.parentFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNowAllowingStateLoss()
                    }
                }
                else -> {
                }
            }
        })
        disposables.add(events.getBaseEventObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (event.eventType) {
                EventType.ArticleShareRequested -> (event as ArticleShareEvent).shareRequest?.let { showShareArticleDialog(it) }
                // Signed out, a row's bookmark opens the login screen, as the reader's does.
                EventType.BookmarkRequested -> if (userConfigHelper.isAuthenticated) toggleBookmark(event as BookmarkRequestEvent)
                    else startActivity(Intent(this, LoginActivity::class.java))
                else -> {
                }
            }
        })

        if (savedInstanceState == null) {
            intent?.data?.let { routeLink(it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.data?.let { routeLink(it) }
    }

    /** Back pops the shown tab's pushed pages (its root page is the first entry of its stack). */
    override fun onBackPressed() {
        val pages = tabFragments.firstOrNull { it?.isHidden == false }?.childFragmentManager
        if (pages != null && pages.backStackEntryCount > 1) pages.popBackStack() else super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Shows tab [index], creating its root fragment on first use; the other tabs keep their state.
     */
    fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in tabFragments) {
            fragment?.let { transaction.hide(it) }
        }
        val fragment = tabFragments[index]
        if (fragment == null) {
            val created = when (index) {
                0 -> HomePageFragment()
                1 -> DropParentFragment.newInstance()
                // The category browser and the account tab push their pages on a navigation root.
                2 -> NavigationRootFragment.newInstance().setNavigationFragment(CategoryListFragment.newInstance())
                3 -> TradingPostRootFragment()
                // The account tab's top-right icon opens the settings list (SettingsParentFragment).
                else -> NavigationRootFragment.newInstance().setTopRightIcon(R.drawable.ic_settings)
                    .setNavigationFragment(SettingsParentFragment.newInstance())
            }
            tabFragments[index] = created
            transaction.add(R.id.main_content, created, "tab$index")
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
    }

    /**
     * Opens a link on one of the sites: an article in the reader, lists (tags, categories,
     * searches, drops, trading post) as a generic page, anything else in the in-app browser.
     * A bare base URL stays on the home tab.
     */
    fun routeLink(uri: Uri) {
        when (linkHelper.getLinkTypeFromUrl(uri)) {
            LinkTypes.Article, LinkTypes.OpenInApp -> {
                val intent = Intent(this, ArticleActivity::class.java)
                intent.putExtra("arg_article_url", uri.toString())
                startActivity(intent)
            }
            LinkTypes.Category, LinkTypes.Tag, LinkTypes.Search, LinkTypes.TradingPost ->
                HBUtil.showTagWithLink(uri.toString(), "", this, false)
            LinkTypes.Drop -> HBUtil.showTagWithLink(uri.toString(), "", this, true)
            LinkTypes.BaseUrlOnly -> findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 0
            LinkTypes.External, LinkTypes.Invalid -> {
                val intent = Intent(this, ZensatixInAppBrowserActivity::class.java)
                intent.putExtra("ARG_URL", uri.toString())
                startActivity(intent)
            }
        }
    }
}
