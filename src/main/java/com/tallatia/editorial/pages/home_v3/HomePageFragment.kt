/*
 * Builds the home screen: a toolbar with a search button above a tab strip bound to a ViewPager,
 * with one page per homepage tab in the mobile config for the user's content region. onAttach
 * resolves the region, its config and the tablet flag before any view exists. onViewCreated then
 * wires the toolbar and builds the pager, and onResume restyles the toolbar and tabs. The inner
 * adapter reads mobileConfig and isTablet from the enclosing fragment, so onAttach must run before
 * setupViewPager. Each tab becomes a latest-news feed or an article list, given the tab's href and
 * its position as arguments.
 */
package com.tallatia.editorial.pages.home_v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.ArticleListFragment
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomePageFragment : Hilt_HomePageFragment() {
    private val TAG = HomePageFragment::class.java.simpleName
    lateinit var selectedRegion: RegionOption

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    lateinit var mobileConfig: HBMobileConfig
    var isTablet: Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The region key comes from the user's content region; the double-bang throws a
        // NullPointerException if the cache holds no config set yet.
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        mobileConfig =
            mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
        // Decides the tab-count threshold for scrollable tabs in the adapter.
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.newsfeed_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once after the view is created.
        setupToolbarAndTabLayoutStyle()
    }

    override fun onPause() {
        super.onPause()
        // Set on every pause; nothing in this class sets it back to false.
        GASingleton.isHomePageSwitched = true
    }

    lateinit var adapter: BaseViewPagerAdapter

    fun setupToolbarAndTabLayoutStyle() {
        Log.d(TAG, "")
        if (activity != null) {
            var viewList = listOf<View>(
                requireView().findViewById(R.id.homeToolbar),
                requireView().findViewById(R.id.tablayout),
            ).map {
                // Gives both the toolbar and the tab layout the dark overlay at the top-bar
                // elevation.
                HBUtil.applyDarkThemeOverlay(
                    requireActivity(),
                    it,
                    resources.getDimension(R.dimen.topbar_elevation)
                )
            }
            // Builds other than ZensaTix widen the toolbar logo.
            if (!AppConfig.isZensaTix) {
                requireView().findViewById<ImageView>(R.id.homeToolbarLogo).layoutParams.width =
                    requireActivity()
                        .resources.getDimension(R.dimen.hypebae_toolbar_logo_width)
                    .toInt()
            }
        }
        // Layouts without the top-right icon return here instead of failing.
        val button =
            requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon) ?: return
        val menuResId = R.drawable.ic_search
        button.setImageResource(menuResId)
    }

    fun setupToolbar() {
        //backbutton
        requireView().findViewById<ImageButton>(R.id.backButton)?.visibility = View.GONE

        val btn = requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)
        // The safe calls tolerate a missing button and a detached fragment; the search screen
        // opens only while an activity is present.
        btn?.setOnClickListener {
            activity?.run {
                startActivity(Intent(this, SearchScreen::class.java))
            }
        }
    }

    fun setupViewPager() {
        // When skipped, adapter stays uninitialized, and reading it throws
        // UninitializedPropertyAccessException.
        if (!activityIsActive()) return

        // set bottom space of tabLayout
        requireView().findViewById<TabLayout>(R.id.tablayout).setPadding(
            0, 0, 0, resources.getDimension(R.dimen.vertical_divider_width).toInt()
        )

        // The child fragment manager makes the page fragments belong to this fragment.
        adapter = BaseViewPagerAdapter(childFragmentManager)

        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // Keeps up to three pages on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
        // Creates one tab per adapter page, titled by getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tablayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))

    }

    protected fun activityIsActive(): Boolean {
        return (activity != null) && !activity!!.isFinishing && !activity!!.isDestroyed
    }

    /**
     * With this behavior, only the visible page reaches RESUMED; the others stop at STARTED.
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var menuItems: ArrayList<MenuItem> = arrayListOf()

        init {
            // Copies the tabs in config order, so tab order follows the config.
            for (menuItem in mobileConfig.homepageTabs) {
                menuItems.add(menuItem)
            }

            // count is menuItems.size. For example, a phone with 4 tabs scrolls, a tablet with 4
            // stays fixed, and a tablet with 7 scrolls.
            if (isTablet && count > 6) {
                // tablet with more than 6 menu items: scrollable tabs
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                // phone with more than 3 menu items: scrollable tabs
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_FIXED
            }
        }

        override fun getItem(position: Int): BaseListFragment {
            var args = Bundle()
            val item: MenuItem = menuItems[position]
            val url = item.href
            args.putString("ARG_URL", url)
            // Each page gets its own index under this key, alongside its URL.
            args.putInt(HomePageFragment.ARG_FEED_POSITION, position)

            // The match ignores case, so "Latest" or "LATEST" also gets the latest-news feed;
            // every other name gets an article list with the same arguments.
            if (item.name.equals("latest", true)) {
                return LatestNewsFeedFragment.newInstance(args)
            } else {
                return ArticleListFragment().apply {
                    arguments = args
                }
            }
        }

        override fun getCount(): Int {
            return menuItems.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The tab label is the item's display text, not its name.
            return menuItems[position].display
        }
    }

    companion object {
        /**
         * Bundle key under which getItem stores each page's position.
         */
        const val ARG_FEED_POSITION = "ARG_FEED_POSITION"
    }
}
