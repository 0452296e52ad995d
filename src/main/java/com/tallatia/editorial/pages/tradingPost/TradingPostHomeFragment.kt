/*
 * Shows the trading-post home screen: a toolbar and a tab strip over a ViewPager whose tabs come
 * from the content region's cached mobile configuration. onViewCreated styles the toolbar and
 * tabs, wires the toolbar buttons, then builds the pager adapter. That adapter reads the tab list
 * once and picks a page fragment by index, giving each page its tab's URL. The toolbar opens a
 * currency sheet and the search screen.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TradingPostHomeFragment : Hilt_TradingPostHomeFragment(){
    val TAG = this::class.java.simpleName

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    /**
     * Tabs are read once, when the adapter is created. mobileConfigSet!! throws if the config
     * cache is still empty, so the config must be loaded before the view is created.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val tabs : List<MenuItem>
        init{
            val mobileConfigSet = mobileConfigCacheManager.mobileConfigSet!!
            val mobileConfig = mobileConfigSet.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.getContentRegion()))
            tabs = mobileConfig.tradingPostHomePageTab.tabs
        }

        override fun getItem(position: Int) : Fragment{
            return when (position) {
                // Both drop tabs use one fragment type; is_upcoming is true only when the tab's
                // name is exactly "upcoming".
                0,1 -> {
                    TradingPostDropsFragment().apply {
                        arguments = Bundle().apply {
                            putString("ARG_URL", tabs[position].href)
                            if(tabs[position].name == "upcoming"){
                                putBoolean("is_upcoming",true)
                            }
                            else{
                                putBoolean("is_upcoming",false)
                            }
                        }
                    }
                }
                2 -> {
                    TradingPostBrandListFragment().apply {
                        arguments = Bundle().apply {
                            putString("ARG_URL", tabs[position].href)
                        }
                    }
                }
                else -> {
                    // Every index from 3 upward gets a product list, so the tab order in the
                    // config decides what kind each page is.
                    TradingPostProductsFragment().apply {
                        arguments = Bundle().apply {
                            putString("ARG_URL", tabs[position].href)
                        }
                    }
                }
            }
        }

        /**
         * The page count is the configured tab count, so getItem and getPageTitle are only asked
         * for indexes inside tabs.
         */
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].display
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tradingpost_home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf<View>(
            requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.homeToolbar),
            requireView().findViewById<TabLayout>(R.id.tablayout))
            .forEach{ HBUtil.applyDarkThemeOverlay(view.context, it, resources.getDimension(R.dimen.topbar_elevation))}
        setupToolbar()

        val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = viewPagerAdapter
        // Keeps up to three pages on each side alive; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        // only the visible page is resumed.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
        // Tab labels come from getPageTitle, which is each tab's display text.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
    }

    fun setupToolbar(){
        // The currency sheet is shown from this fragment, so it shares the currency view model
        // (scoped to this fragment) with the product lists of its tabs.
        requireView().findViewById<View>(R.id.homeToolbarCurrency).setOnClickListener {
            // The sheet is added to the child fragment manager without a tag.
            TradingPostChooseCurrencyFragment().show(childFragmentManager, null)
        }
        requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon).setOnClickListener {
            // Search opens only while the fragment is attached to an activity.
            activity?.let {
                val intent = Intent(it,TradingPostSearchScreen::class.java)
                startActivity(intent)
            }
        }
    }

    companion object {
        val TRADINGPOST_SELECTED_CURRENCY = "selected_currency"
    }
}
