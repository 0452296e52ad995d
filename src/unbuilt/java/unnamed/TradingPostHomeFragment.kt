/*
 * Shows a toolbar and a tab layout bound to a view pager whose pages come from the adapter's
 * menuItems. onCreateView binds the required views by hand and must succeed before onViewCreated
 * runs. onViewCreated styles both bars, sets up tabs from cached mobile config for the user's
 * region and attaches the adapter. While the fragment is resumed, back stack changes trigger a
 * tracking event, but only when this fragment is named by the top entry.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.hypebae.editorial.R
import com.tallatia.editorial.pages.tradingPost.TradingPostTabFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostUpcomingFragment
import javax.inject.Inject

class TradingPostHomeFragment : BaseFragment(), FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var mobileConfigCacheManager: ConfigRepository

    @Inject
    lateinit var loggingManagerHelper: LoggingManagerHelper

    /**
     * Set only in onCreateView; onViewCreated and trackCurrentTab read it, so neither may run
     * before the view exists.
     */
    lateinit var binding: FragmentHypenetBinding

    override fun onBackStackChanged() {
        trackCurrentTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tradingpost_home_fragment, container, false)
        // Holds the ID to report if binding fails: incViewpager at first, changed to toolbar once
        // the pager view is found.
        var missingId = R.id.incViewpager
        val viewPagerView: View? = ViewLookup.findChildViewById(view, R.id.incViewpager)
        if (viewPagerView != null) {
            val incViewpager = IncViewpagerBinding.bind(viewPagerView)
            val toolbarView: View? = ViewLookup.findChildViewById(view, R.id.toolbar)
            if (toolbarView != null) {
                // Follows the toolbar child checked next, so a missing title, for example, makes
                // the exception name homeToolbarTitle.
                var missingToolbarId = R.id.chooseCurrencyButton
                val chooseCurrencyButton: ImageButton? =
                    ViewLookup.findChildViewById(toolbarView, R.id.chooseCurrencyButton)
                if (chooseCurrencyButton != null) {
                    val toolbar = toolbarView as Toolbar
                    missingToolbarId = R.id.homeToolbarTitle
                    val homeToolbarTitle: TextView? =
                        ViewLookup.findChildViewById(toolbarView, R.id.homeToolbarTitle)
                    if (homeToolbarTitle != null) {
                        missingToolbarId = R.id.homeToolbarTopRightIcon
                        val homeToolbarTopRightIcon: ImageButton? =
                            ViewLookup.findChildViewById(toolbarView, R.id.homeToolbarTopRightIcon)
                        if (homeToolbarTopRightIcon != null) {
                            // The toolbar view fills both the root slot and the toolbar slot of
                            // the binding.
                            val incToolbar = HomeToolbarBinding(
                                toolbar,
                                chooseCurrencyButton,
                                toolbar,
                                homeToolbarTitle,
                                homeToolbarTopRightIcon
                            )
                            val root = view as CoordinatorLayout
                            binding = FragmentHypenetBinding(root, incViewpager, incToolbar)
                            return root
                        }
                    }
                }
                // The resource name is looked up through the view that should hold the missing
                // child.
                val resourceName = toolbarView.resources.getResourceName(missingToolbarId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            missingId = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // Removed here and re-added in onResume, so the listener is registered at most once per
        // resume and is not called while paused.
        parentFragmentManager.removeOnBackStackChangedListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume directly, since back stack changes made while paused were not
        // delivered.
        trackCurrentTab()
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(binding.incToolbar.toolbar, binding.incViewpager.tablayout).forEach {
            HBUtil.instance.applyBackgroundColor(view.context, it, resources.getDimension(
                    R.dimen.topbar_elevation))
        }

        binding.incToolbar.chooseCurrencyButton.setOnClickListener(CurrencyButtonClickListener(this))

        // Tabs are set up only when a cached foundation, a config for the user's region and its
        // tab list all exist; otherwise this step is skipped.
        mobileConfigCacheManager.cachedFoundation()?.let { foundation ->
            foundation.getMobileConfigByRegion(ContentRegion.from(userSettings().region()))?.let {
                it.tradingPostHomePageTab?.tabs?.run {
                    setupTabs(this, binding.incViewpager.tablayout,
                            loggingManagerHelper.tracker)
                }
            }
        }

        binding.incViewpager.viewpager.apply {
            adapter = TradingPostPagerAdapter(childFragmentManager)
            // Pages within three positions of the current one are kept rather than destroyed.
            offscreenPageLimit = 3
        }
        // Linked after the adapter is set, so the tab layout takes its pages from that adapter.
        binding.incViewpager.tablayout.setupWithViewPager(binding.incViewpager.viewpager)
        naviHost.isAppbarList = true
    }

    fun trackCurrentTab() {
        val currentFragment = parentFragmentManager.run {
            // With an empty back stack there is no top entry and nothing is tracked. The
            // lookup finds the top fragment only if its tag equals the top entry's name.
            if (backStackEntryCount == 0) null
            else findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)
        }
        // Logs and reselects the current tab only when the top entry's fragment is this class; for
        // any other fragment, or none, nothing happens.
        if (currentFragment is TradingPostHomeFragment) {
            loggingManagerHelper.tracker.track(LogEvent("drops", "drops", null, "Drops"))
            selectTab(binding.incViewpager.tablayout.selectedTabPosition)
        }
    }

    inner class TradingPostPagerAdapter(fm: FragmentManager) :
            BaseFragmentPagerAdapter(fm, 1) {

        /**
         * A null menuItems gives zero pages, and getPageTitle returns null for any position
         * outside the list.
         */
        override fun getCount(): Int = menuItems?.size ?: 0
        override fun getPageTitle(position: Int): CharSequence? =
                menuItems?.getOrNull(position)?.display

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            val fragment: androidx.fragment.app.Fragment
            // Positions from 3 up get a TradingPostFallbackFragment without arguments.
            when (position) {
                // Positions 0 and 1 share a page class and differ only in arguments; is_upcoming
                // is true only when the item's name is exactly "upcoming". With a null menuItems
                // the bundle stays empty.
                0, 1 -> {
                    val bundle = Bundle()

                    menuItems?.let {
                        bundle.putString("ARG_URL", it[position].href)
                        bundle.putString("ARG_TAB_NAME", it[position].name)
                        bundle.putBoolean("is_upcoming", (it[position].name == "upcoming"))
                    }
                    fragment = TradingPostUpcomingFragment()
                    fragment.arguments = bundle
                }

                // Position 2 gets the same URL and tab name arguments, but no is_upcoming flag.
                2 -> {
                    val bundle = Bundle()

                    menuItems?.let {
                        bundle.putString("ARG_URL", it[position].href)
                        bundle.putString("ARG_TAB_NAME", it[position].name)
                    }
                    fragment = TradingPostTabFragment()
                    fragment.arguments = bundle
                }

                else -> fragment = TradingPostFallbackFragment()
            }
            return fragment
        }
    }

    companion object {
        const val defaultPosition = 0
    }
}
