/*
 * Shows drop product feeds as tabs in a ViewPager, with the tab set chosen from the fragment's
 * arguments. Search tabs are used when the refine-result or drop-search key is present. Otherwise
 * the homepage tabs are used, keeping only supported feed types. onAttach loads the region's
 * mobile config and creates the drop client, which the view setup and the filter request depend
 * on. Filter options fetched on view creation are stored on the shared DropEventAction instance
 * and retried on a later resume if they fail. onResume may log a feed-view event and subscribes to
 * the shared event stream that shows or hides the refine button; onStop clears that subscription.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.search.DropSearchScreen
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import okhttp3.ResponseBody
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class DropParentFragment : Hilt_DropParentFragment() {
    @Inject lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter
    val TAG = DropParentFragment::class.java.simpleName
    /**
     * Obtained through the generic instance() delegate and only read inside logEvent.
     */
    val eventLoggingClient: EventLoggingClient by instance()
    /**
     * Filled only in drop-search mode, in the order getItem creates pages. onResume indexes it by
     * pager position, so that index matches only when pages were created from position 0 upward.
     */
    var currentFragmentList = arrayListOf<DropSearchListFragment>()
    var isOnScreen = false
    /**
     * Holds at most one event-stream subscription: onResume adds one only while this is empty, and
     * onStop clears it.
     */
    var disposable = CompositeDisposable()
    var dropEventAction = DropEventAction.getInstance()
    var dropRefineProductDialog: DropRefineProductDialog? = null
    /**
     * Last page index recorded by onPageSelected. onResume reads it to decide whether to log the
     * feed view again.
     */
    var selectedTab: Int = 0
    lateinit var currentFragment: DropSearchListFragment
    /**
     * Passed to startSearch on the first search-mode resume; nothing in this class assigns it
     * another value.
     */
    var thisQuery: String? = ""
    lateinit var mobileConfig: HBMobileConfig
    var isTablet: Boolean = false
    var currentTabPosition: Int = 0
    /**
     * Set by either failure path of getFilterOptions and consumed on the next onResume, which
     * issues the request once more.
     */
    private var filterOptionsPending = false
    lateinit var dropClient: DropClient
    /**
     * Must run before onViewCreated, because the adapter and getFilterOptions read mobileConfig.
     * The !! throws if the cached config set is still null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val config = mobileConfigCacheManager.mobileConfigSet!!
        this.mobileConfig = config.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))
        dropClient = DropClient()
        isTablet = HBUtil.isTablet(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): DropParentFragment {
            val fragment = DropParentFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.drop_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In drop-search mode the refine button starts hidden; it is never subscribed to the show
        // or hide events because onResume skips the subscription in this mode.
        if (arguments?.containsKey(SearchScreen.ARG_DROP_SEARCH) == true) {
            requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).hide()
        }
        setupViewPager()
        setupToolbar()
        // Uses the filter endpoint from mobileConfig, which onAttach has already set.
        getFilterOptions()
        activity?.let {
            // Only the refine-result host lifts the button. Its bottom margin becomes its start
            // margin plus the bottom nav height; for example, a 16px start margin and a 56px nav
            // height give 72px.
            when (it) {
                is DropRefineResultActivity -> {
                    val params = requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)
                        .layoutParams as CoordinatorLayout.LayoutParams
                    params.bottomMargin = (params.marginStart + resources.getDimension(R.dimen.bottom_nav_view_default_height)).toInt()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before the retry so that a new failure can set it again.
        if (filterOptionsPending) {
            filterOptionsPending = false
            getFilterOptions()
        }
        // Reduces to selectedTab == 0 or the switched flag. onPause sets the flag and
        // onPageSelected clears it, so returning to the screen re-logs the current tab. The call
        // bypasses the pager, and onPageSelected reads the pager's real current item.
        if (selectedTab == 0 || (selectedTab != 0 && GASingleton.isDropSectionSwitched)) {
            onPageChangeListener.onPageSelected(selectedTab)
        }
        // Runs only on the first resume: the flag is cleared whatever the branches below decide.
        if (GASingleton.isDropSectionFirstLaunch) {
            if (arguments != null) {
                arguments?.let {
                    if (!it.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT)) {
                        if (it.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                            val viewpager = requireView().findViewById<ViewPager>(R.id.viewpager)
                            // Only the second tab is auto-searched, and only when its list
                            // fragment is still empty.
                            if (viewpager.currentItem == 1 && currentFragmentList[viewpager.currentItem].isEmpty) {
                                currentFragmentList[viewpager.currentItem].startSearch(thisQuery)
                            }
                        }
                    }
                }
            }
            GASingleton.isDropSectionFirstLaunch = false
        }
        // Skips adding a second subscription across repeated resumes without an intervening stop.
        if (disposable.size() == 0) {
            if (arguments == null ||
                arguments?.containsKey(SearchScreen.ARG_DROP_SEARCH) == false
            ) {
                // Events are observed on the main thread because the handlers touch views.
                // requireView() is safe to call here only while the subscription lives between
                // onResume and onStop.
                disposable.add(
                    dropEventAction.dropGeneralEventObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<DropEventAction.EventType>() {
                            override fun onNext(value: DropEventAction.EventType) {
                                when (value) {
                                    DropEventAction.EventType.showRefineButton -> {
                                        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)?.show()
                                    }
                                    DropEventAction.EventType.hideRefineButton -> {
                                        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)?.hide()
                                    }
                                    else -> {
                                    }
                                }
                            }

                            // Stream errors and completion are ignored, which ends the
                            // subscription until the next start.
                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
                )
            }
        }

        val activity = activity
        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(R.id.homeToolbar)
            val tabLayout = activity.findViewById<TabLayout>(R.id.tablayout)
            val elevation = activity.resources.getDimension(R.dimen.topbar_elevation)

            // Applies the dark theme overlay with the top bar elevation to the activity's toolbar
            // and tab layout.
            listOf<View>(toolbar, tabLayout).forEach {
                HBUtil.applyDarkThemeOverlay(activity, it, elevation)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the section as left so the next onResume logs the current tab even when it is not
        // the first tab.
        GASingleton.isDropSectionSwitched = true
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscription but keeps the container usable, so onResume can add to
        // it again.
        disposable.clear()
    }

    /**
     * A non-success response or a failed call marks the request to be reissued on the next
     * resume. A successful response with no body leaves the stored brand and category lists as they
     * were.
     */
    fun getFilterOptions() {
        dropClient.getFilterOptions(
            mobileConfig.dropHomePageTabs.filterOptionsEndPoints.filterOptionsLink,
            object :
                Callback<FilterListResponse> {
                override fun onResponse(
                    call: Call<FilterListResponse>,
                    response: Response<FilterListResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a body replaces both shared lists together.
                        response.body()?.let { filterResult ->
                            dropEventAction.availableBrandFilterList = filterResult.brandsList
                            dropEventAction.availableCateFilterList =
                                filterResult.categoriesList
                        }
                    } else {
                        filterOptionsPending = true
                    }
                }

                override fun onFailure(call: Call<FilterListResponse>, t: Throwable) {
                    filterOptionsPending = true
                }
            })
    }

    fun setupToolbar() {
        // The toolbar views are looked up in this fragment's view; any view that is absent is
        // simply skipped by the safe calls.
        requireView().findViewById<ImageButton>(R.id.backButton)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.homeToolbarLogo)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.homeToolbarTitle)?.text = getString(R.string.drops)
        // The top-right icon opens the drop search screen from the host activity; it does nothing
        // once the fragment is detached.
        requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.let { button ->
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity = activity
                    if (activity != null) {
                        activity.startActivity(
                            Intent(
                                activity,
                                DropSearchScreen::class.java
                            )
                        )
                    }
                }
            })
        }
    }

    fun setupViewPager() {
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)
        val viewpager = requireView().findViewById<ViewPager>(R.id.viewpager)
        viewpager.adapter = baseViewPagerAdapter
        // Keeps one page on each side alive, so pages 0 and 1 exist when the pager first shows
        // page 0.
        viewpager.offscreenPageLimit = 1
        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The dialog receives the pager position that is current at tap time, under the
                // same key the list pages use.
                currentTabPosition = viewpager.currentItem
                bundle.putInt(
                    "ARG_FEED_POSITION",
                    currentTabPosition
                )
                dropRefineProductDialog = DropRefineProductDialog.newInstance(bundle)
                dropRefineProductDialog?.show(childFragmentManager, "filter")
            }
        })
        // Tab titles come from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewpager)
        viewpager.addOnPageChangeListener(onPageChangeListener)
    }


    /**
     * Created with the fragment instance, so onResume can call it directly before any page swipe
     * has happened.
     */
    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            // Ignores the position argument and reads the pager's current item instead. It returns
            // early if the pager view is missing.
            selectedTab = requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem ?: return
            GASingleton.isDropSectionSwitched = false
            logEvent(selectedTab)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

            // Every scroll callback requests the refine button, so any swipe brings back a hidden
            // button.
            dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.showRefineButton)
        }
    }

    /**
     * Requires position < menuItems.size; an empty tab list with position 0 would throw here.
     */
    fun logEvent(position: Int) {
        // The position indexes the pager's own tabs (homepage or search tabs). Sending failures
        // are only logged.
        if (mobileConfig.isLoggingEnabled) {
            val request = EventSetRequest()
            val event = Event()

            event.regionCode = (userConfigHelper.contentRegion)
            event.eventType = ("FEED_VIEW")
            event.eventTime = (Date())

            // The logged URL is the tab's href, taken from the same menu item that getItem passes
            // as ARG_URL.
            event.url = (
                baseViewPagerAdapter.menuItems[position].href
            )
            request.addEvent(event)
            eventLoggingClient.sendEvents(
                request,
                object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.e(TAG, "failed to send request ", t)
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
                })
        }
    }
    /**
     * Declared inner so it can read the fragment's arguments, mobileConfig and isTablet. The
     * resume-only behavior lets only the visible page reach the resumed state.
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var menuItems = arrayListOf<MenuItem>()
        var titleList = arrayListOf<String>()

        /**
         * Uses requireView(), so the adapter must be built after the view exists, as
         * setupViewPager does from onViewCreated.
         */
        init {
            if (arguments != null &&
                (arguments?.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT) == true ||
                        arguments?.containsKey(SearchScreen.ARG_DROP_SEARCH) == true)) {
                mobileConfig.dropHomePageTabs.searchTabs.forEach {
                    menuItems.add(it)
                    titleList.add(it.display)
                }
            } else {
                mobileConfig.dropHomePageTabs.homepageTabs.forEach {
                    val tabType = it.type
                    if (isFeedTypeSupported(tabType)) {
                        menuItems.add(it)
                        titleList.add(it.display)
                    }
                }
            }
            // Tabs scroll once there are more than the screen can show side by side
            if (isTablet && count > 6) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_FIXED
            }
        }

        /**
         * Chooses the page type from the arguments. Drop-search mode gives a tracked search list,
         * refine-result mode gives a refine list, and any other case gives a plain drop list.
         */
        override fun getItem(position: Int): Fragment {
            var bundle = Bundle()
            bundle.putString("ARG_REQUEST_TYPE", menuItems[position].name)
            bundle.putString("ARG_URL", menuItems[position].href)
            bundle.putInt("ARG_FEED_POSITION", position)
            arguments?.let {
                if (it.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                    currentFragment = DropSearchListFragment.newInstance(bundle)
                    currentFragmentList.add(currentFragment)

                    return currentFragment
                } else if (it.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT)) {
                    return (DropRefineListFragment.newInstance(bundle))
                }
            }
            // The no-section flag is set only for homepage pages, because the search and refine
            // branches return before this check.
            if (menuItems[position].type.equals("product_feed_no_section", true)) {
                bundle.putBoolean("ARG_NO_SECTION", true)
            }
            return (DropListFragment.newInstance(bundle))
        }

        override fun getCount() = menuItems.size

        /**
         * titleList is filled in step with menuItems, so both share each position.
         */
        override fun getPageTitle(position: Int): CharSequence = titleList[position]
    }

    /**
     * The match ignores case. Homepage tabs of any other type are left out of the pager entirely.
     */
    fun isFeedTypeSupported(tabType: String): Boolean {
        return tabType.equals("product_feed", true) ||
            tabType.equals("product_feed_no_section", true)
    }
}
