/*
 * Shows search results for a query as a tabbed pager, with one tab per search tab entry in the
 * mobile config for the user's content region. onAttach picks that config, builds a logging client
 * when logging is enabled, and reads whether the device is a tablet. onViewCreated then hides the
 * toolbar and refine button, reads the query and builds the pager. The inner adapter turns each
 * config entry into a DropSearchListFragment, so mobileConfig must be set before setupViewPager
 * runs. selectedTab and the GASingleton flags are shared between onResume, onPause and the
 * page-change listener.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.search.DropSearchScreen
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import okhttp3.logging.HttpLoggingInterceptor

@AndroidEntryPoint
class DropSearchParentFragment: Hilt_DropSearchParentFragment() {

    lateinit var mobileConfig: HBMobileConfig
    lateinit var dropClient: DropClient
    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter

    lateinit var currentFragment: DropSearchListFragment

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    var selectedTab: Int = 0

    var TAG: String = DropSearchParentFragment::class.java.simpleName
    var disposable: CompositeDisposable = CompositeDisposable()
    var eventLoggingClient: EventLoggingClient? = null
    var dropEventAction: DropEventAction? = DropEventAction.getInstance()
    var thisQuery: String? = ""
    var isTablet: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) =
            DropSearchParentFragment().apply {
                arguments = args
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The `!!` throws if the config set is not cached yet, so the cache must be filled before
        // this fragment attaches.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))

        if (mobileConfig.isLoggingEnabled) {
            val uuidKey = getString(R.string.key_uuid)
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // A fresh random UUID is only the fallback when nothing is stored, and writing it back
            // below keeps the same id on later attaches.
            val uuid: String? = sharedPref.getString(uuidKey, UUID.randomUUID().toString())
            val firebaseToken: String? = sharedPref.getString("key_firebase_token", null)?.takeIf { it.isNotEmpty() }
            sharedPref.edit().putString(uuidKey, uuid).apply()

            val version = "3.3.4"
            eventLoggingClient = EventLoggingClient(version).apply {
                systemName = getString(R.string.systemName)
                setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
                // A missing or empty stored Firebase token reads as null, so the UUID is used in
                // that case.
                deviceToken = firebaseToken ?: (uuid ?: "")
                jwt = userConfigHelper.authenticationSession?.jsonWebToken
                // The platform string depends on whether a non-empty Firebase token was stored.
                platform = firebaseToken?.let {
                    getString(R.string.platform)
                }?:run {
                    getString(R.string.platform_nofcm)
                }
            }
        }
        dropClient = DropClient()
        // The adapter's init reads this flag to pick the tab mode, so it must be set before
        // setupViewPager.
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.drop_parent_fragment, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.homeToolbar)
        toolbar?.let {
            it.visibility = View.GONE
        }
        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).hide()

        arguments?.let {
            // When the argument is absent, thisQuery keeps its empty-string default.
            if (it.containsKey("arg_query"))
                thisQuery = it.getString("arg_query")
        }

        view.requestFocus()

        setupViewPager()
    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        activity?.let {
            if (it is DropSearchScreen) {
                it.findViewById<SearchView>(R.id.searchView).requestFocus()
                it.findViewById<SearchView>(R.id.searchView).clearFocus()
                it.findViewById<FrameLayout>(R.id.searchResultFrameLayout).requestFocus()
            }
            HBUtil.applyDarkThemeOverlay(it, requireView().findViewById(R.id.tablayout))
        }

        // This reduces to selectedTab being 0 or the switched flag being set. For example, onPause
        // sets the flag, so on return with selectedTab 2 the selection is replayed, which re-reads
        // the pager's current item and clears the flag.
        if (selectedTab == 0 || (selectedTab != 0 && GASingleton.isDropSearchSectionSwitched)) {
            onPageChangeListener.onPageSelected(selectedTab)
        }

        // The first-launch flag is cleared after the first resume, so it is true only for the
        // first visit.
        if (GASingleton.isDropSearchSectionFirstLaunch) {
            GASingleton.isDropSearchSectionFirstLaunch = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the section was left, so the next onResume replays the tab selection.
        GASingleton.isDropSearchSectionSwitched = true
    }

    fun setupViewPager() {
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)

        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = baseViewPagerAdapter
        // Keeps one page on each side of the current tab alive.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        requireView().findViewById<TabLayout>(R.id.tablayout).
        setupWithViewPager(requireView().findViewById(R.id.viewpager))

        (requireView().findViewById<ViewPager>(R.id.viewpager)).addOnPageChangeListener(onPageChangeListener)

        // setupViewPager needs an attached activity and throws without one.
        val context = activity ?: throw NullPointerException()
        requireView().findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.zensatix_black))
    }

    var onPageChangeListener: ViewPager.OnPageChangeListener = object  : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
            // Uses the pager's current item rather than the position argument, so the manual call
            // from onResume still stores the tab the pager really shows.
            selectedTab = viewPager.currentItem
            GASingleton.isDropSearchSectionSwitched

            GASingleton.isDropSearchSectionSwitched = false
        }
    }

    /**
     * The init block runs during construction and reads mobileConfig, isTablet and the fragment's
     * view, so the adapter can only be built after onAttach and once the view exists.
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        var menuItems : ArrayList<MenuItem> = arrayListOf()
        var titleList: ArrayList<String> = arrayListOf()

        init {
            for (menuItem in mobileConfig.dropHomePageTabs.searchTabs) {
                menuItems.add(menuItem)
                titleList.add(menuItem.display)
            }

            // A tablet scrolls its tabs only beyond six and a phone beyond three. For example,
            // four tabs scroll on a phone but stay fixed on a tablet.
            if (isTablet && count > 6) {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }
        }

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            val tabId = menuItems[position]
            // The type is compared case-insensitively.
            if (tabId.type.equals("product_feed_no_section", true)) {
                bundle.putBoolean("ARG_NO_SECTION", true)
            }
            // The query is copied from this fragment's own arguments, not from thisQuery.
            if (arguments?.containsKey("arg_query") == true)
                bundle.putString("arg_query", arguments?.getString("arg_query"))
            bundle.putString("ARG_REQUEST_TYPE", menuItems[position].name)
            bundle.putString("ARG_URL", menuItems[position].href)
            // The child fragment receives its tab index together with the tab's name and href.
            bundle.putInt("ARG_FEED_POSITION", position)
            return DropSearchListFragment.newInstance(bundle)
        }

        /**
         * titleList is filled in the same loop as menuItems, so both lists share indexes and this
         * count bounds getPageTitle.
         */
        override fun getCount(): Int = menuItems.size

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

    }
}
