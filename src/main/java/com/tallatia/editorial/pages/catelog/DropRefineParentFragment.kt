/*
 * Shows a tabbed pager of refine result lists, with tabs built from the region's mobile config,
 * and a floating refine button that opens a filter dialog for the tab on screen. onAttach loads
 * the config and the tablet flag before any view exists, because the adapter's init reads both
 * when onViewCreated calls setupViewPager. While the fragment is resumed it subscribes to the
 * shared DropEventAction stream to show or hide the refine button. onStop clears that
 * subscription, so the next onResume subscribes again. Page callbacks publish showRefineButton to
 * the same stream, and the GASingleton flags record the selected tab across pause and resume.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@AndroidEntryPoint
class DropRefineParentFragment : Hilt_DropRefineParentFragment() {

    /**
     * Set in onAttach; the adapter's init compares it with the tab count to choose scrollable or
     * fixed tabs.
     */
    var isTablet = false
    /**
     * Updated only when the refine button is clicked, then passed to the dialog as
     * ARG_FEED_POSITION.
     */
    var currentTabPosition = 0
    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    var dropRefineProductDialog: DropRefineProductDialog? = null
    /**
     * Assigned in onAttach and read by the adapter's init, so the adapter must not be built before
     * attach.
     */
    lateinit var mobileConfig: HBMobileConfig
    /**
     * The pager index that onResume passes back into onPageSelected.
     */
    var selectedTab = 0
    /**
     * onResume treats a size of zero as "not subscribed". clear() in onStop empties it but keeps
     * it usable, so the next resume adds a new observer.
     */
    var disposable = CompositeDisposable()
    var dropEventAction = DropEventAction.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mobileConfigSet = mobileConfigCacheManager.mobileConfigSet
        // The !! throws if the cache holds no config set when the fragment attaches.
        mobileConfig =
            mobileConfigSet!!.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.drop_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.homeToolbar)?.visibility = View.GONE
        setupViewPager()
        activity?.let {
            val fabButton =
                requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)
            val params: CoordinatorLayout.LayoutParams =
                fabButton.layoutParams as CoordinatorLayout.LayoutParams
            // The bottom margin is marginStart plus the bottom navigation height, so the button
            // sits above that bar. For example, 16px plus 56px gives 72px. The cast throws if the
            // button's parent is not a CoordinatorLayout.
            params.bottomMargin =
                (params.marginStart.toFloat() + resources.getDimension(R.dimen.bottom_nav_view_default_height)).toInt()
        }
    }

    /**
     * Registered on the pager in setupViewPager.
     */
    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Fires on every scroll callback, so a button hidden through hideRefineButton
            // reappears as soon as the user swipes.
            dropEventAction.setDropGeneralEventSubject(
                DropEventAction.EventType.showRefineButton)
        }

        override fun onPageSelected(position: Int) {
            // Selection is not recorded until the refine results logging URL list has at least one
            // entry.
            if (dropEventAction.refineResultsLoggingUrlList.isEmpty()) return
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
            if (viewPager != null) {
                val adapter = viewPager.adapter
                if (adapter != null && adapter.count > 0) {
                    // Takes the pager's currentItem rather than the position argument, because
                    // onResume calls this with the stored selectedTab.
                    selectedTab = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
                    GASingleton.isDropRefineSectionSwitched = false
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onResume() {
        super.onResume()
        // Tab 0 always replays the selection. Any other tab replays only after onPause has set the
        // switched flag, which onPageSelected resets to false.
        if (selectedTab == 0 || selectedTab != 0 && GASingleton.isDropRefineSectionSwitched) {
            onPageChangeListener.onPageSelected(selectedTab)
        }
        // The first-launch flag is cleared only once the logging URL list is non-empty.
        if (!GASingleton.isDropRefineSectionFirstLaunch) {
        } else if (dropEventAction.refineResultsLoggingUrlList.isNotEmpty()) {
            GASingleton.isDropRefineSectionFirstLaunch = false
        }
        // Prevents a second observer when onResume runs again without an onStop in between.
        if (disposable.size() == 0) {
            val args = arguments
            // When the arguments contain ARG_DROP_SEARCH, no observer is added, and stream events
            // do not drive the button.
            if (args == null || !args.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                disposable.add(dropEventAction.dropGeneralEventObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<DropEventAction.EventType>() {
                        override fun onNext(eventType: DropEventAction.EventType) {
                            // Event types other than hide and show are ignored here.
                            when (eventType) {
                                DropEventAction.EventType.hideRefineButton -> requireView().findViewById<FloatingActionButton>(
                                    R.id.dropRefineButton
                                )?.hide()
                                DropEventAction.EventType.showRefineButton -> requireView().findViewById<FloatingActionButton>(
                                    R.id.dropRefineButton
                                )?.show()
                                else -> {}
                            }
                        }

                        // Errors and completion are ignored.
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
                )
            }
        }

        activity?.let {
            // Applies the dark theme overlay to the activity's tab layout, using the top bar
            // elevation.
            HBUtil.applyDarkThemeOverlay(
                it, it.findViewById(R.id.tablayout),
                it.resources.getDimension(R.dimen.topbar_elevation)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the section was left, so the next onResume replays the page selection.
        GASingleton.isDropRefineSectionSwitched = true
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    fun setupViewPager() {
        // Built on childFragmentManager, so the page fragments are children of this fragment.
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = baseViewPagerAdapter
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1

        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val args = Bundle()
                // Reads the tab at click time, so the dialog filters whichever page is showing.
                currentTabPosition = viewPager.currentItem
                args.putInt("ARG_FEED_POSITION", currentTabPosition)
                dropRefineProductDialog = DropRefineProductDialog.newInstance(args)
                // Shown in the child fragment manager under the tag "filter".
                dropRefineProductDialog?.show(childFragmentManager, "filter")
            }
        })


        // Tab titles come from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tablayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewpager))
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(onPageChangeListener)

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        if (activity == null) {
            throw NullPointerException("null cannot be cast to non-null type android.content.Context")
        }
        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                activity!!,
                R.color.zensatix_black
            )
        )
    }

    /**
     * Returns true for "product_feed" or "product_feed_no_section" in any letter case, for example
     * "PRODUCT_FEED". Any other string gives false.
     */
    fun isFeedTypeSupported(tabType: String): Boolean {
        return tabType.equals("product_feed", ignoreCase = true)
                || tabType.equals("product_feed_no_section", ignoreCase = true)
    }


    /**
     * Declared inner so its init can read mobileConfig, isTablet and the fragment's view.
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        var titleList: ArrayList<String> = ArrayList()
        var menuItems = ArrayList<MenuItem>()
        /**
         * Builds a new list fragment from the menu item at this position. It passes the item's
         * name as the request type, its href as the URL and the position, plus ARG_NO_SECTION for
         * no-section feeds.
         */
        override fun getItem(position: Int): Fragment {
            val args = Bundle()

            menuItems[position].let {
                if(it.type.equals("product_feed_no_section", true)){
                    args.putBoolean("ARG_NO_SECTION", true)
                }
            }

            menuItems[position].let { args.putString("ARG_REQUEST_TYPE", it.name) }
            menuItems[position].let { args.putString("ARG_URL", it.href) }
            args.putInt("ARG_FEED_POSITION", position)
            return DropRefineListFragment.newInstance(args)
        }

        override fun getCount(): Int {
            return menuItems.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        /**
         * Runs inside setupViewPager, after the view exists, because requireView() throws before
         * that. It copies every search tab of the region into menuItems and titleList.
         */
        init {
            for (item in mobileConfig.dropHomePageTabs.searchTabs) {
                menuItems.add(item)
                titleList.add(item.display)
            }
            // Tablets switch to scrolling tabs above 6 tabs, phones above 3. For example, 4 tabs
            // scroll on a phone but stay fixed on a tablet.
            if (isTablet && count > 6) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_FIXED
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DropRefineParentFragment {
            return DropRefineParentFragment()
        }
    }
}
