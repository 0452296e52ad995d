/*
 * Shows a category's articles as swipeable tabs, one page per menu item. It reads the tab list
 * from an ArticleListViewModel owned by the fragment tagged "hostfragment" in the parent's child
 * fragment manager, so that fragment must exist and must already hold the tabs. Once the view
 * exists, setupTabs hides the loading spinner, attaches ViewPagerAdapter to the pager and links
 * the TabLayout to the pager. The adapter then builds a page fragment for each menu item as it is
 * needed. onResume removes the parent toolbar's elevation and applies a dark theme overlay to the
 * tab bar.
 */
package com.tallatia.editorial.pages.catelog.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.ArticleListFragment
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import javax.inject.Inject

open class ArticleListTabbedFragment : KodeinAwareFragment() {
    private val TAG = javaClass.simpleName

    /**
     * Page used for "default_feed" tabs; subclasses override this to supply a different fragment.
     */
    protected open fun getDefaultFragment(): Fragment {
        return ArticleListFragment()
    }

    lateinit var mobileConfig: HBMobileConfig
    // Shares the view model held by the "hostfragment" child of the parent fragment
    val viewmodel by viewModels<ArticleListViewModel>(ownerProducer = {
        this.requireParentFragment().childFragmentManager.findFragmentByTag("hostfragment")!!
    })
    /**
     * Changes the point at which the tab bar starts scrolling from more than 3 tabs to more than
     * 6.
     */
    var isTablet = false

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    lateinit var selectedRegion : RegionOption


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(
            R.layout.article_list_cate_tabbed_layout,
            container,
            false
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs are read once rather than observed, so if they are still null here, setupTabs
        // is never called and the loading spinner stays visible.
        Log.d(TAG, "is tab null= ${viewmodel.tabsMutableLiveData.value == null}")
        viewmodel.tabsMutableLiveData.value?.let {
            Log.d(TAG, "tabsmutablelivedata observe")
            setupTabs(it)
        }

    }

    override fun onResume() {
        super.onResume()

        (parentFragment as? Fragment)?.let {
            // Sets the parent's homeToolbar elevation to zero, which removes its shadow; this is
            // skipped if the parent has no view or no such toolbar.
            it.view?.let {
                it.findViewById<Toolbar>(R.id.homeToolbar)?.elevation = 0f
            }
        }

        // The overlay is given the activity's tablayout and the topbar elevation dimension.
        activity?.let { fragactivity ->

            HBUtil.applyDarkThemeOverlay(
                fragactivity,
                fragactivity.findViewById(R.id.tablayout),
                fragactivity.resources.getDimension(R.dimen.topbar_elevation)
            )

        }
    }


    fun setupTabs(tabs: ArrayList<MenuItem>?) {
        Log.d(TAG, "tabs length= ${tabs?.size}")
        // A null list leaves the view unchanged, including the spinner.
        tabs?.let {
            requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE

            // Set up the ViewPager with the sections adapter.
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter =
                ViewPagerAdapter(childFragmentManager, it)

            requireView().findViewById<TabLayout>(R.id.tablayout)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
            // With isTablet, up to 6 tabs stay fixed, otherwise up to 3; for example, 4 tabs on a
            // phone gives MODE_SCROLLABLE and 3 tabs gives MODE_FIXED.
            if (isTablet && it.size > 6) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && it.size > 3) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_SCROLLABLE
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode =
                    TabLayout.MODE_FIXED
            }
        }


    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to resumed and holds the
     * other pages at started; getItem is asked only for pages not yet created.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, val tabs: ArrayList<MenuItem>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Every type other than "default_feed" gets a GeneralArticleListFragment that loads
            // the tab's href; the "feed" branch and the fallback branch build the same page.
            when (tabs[position].type) {
                "default_feed" -> {
                    return getDefaultFragment()
                }

                "feed" -> {
                    val args = Bundle()
                    args.putString("ARG_URL", tabs[position].href)
                    return GeneralArticleListFragment.newInstance(args)
                }

                else -> {
                    val args = Bundle()
                    args.putString("ARG_URL", tabs[position].href)
                    return GeneralArticleListFragment.newInstance(args)
                }
            }
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Tab labels are taken from each menu item's display text.
            return tabs[position].display
        }
    }
}
