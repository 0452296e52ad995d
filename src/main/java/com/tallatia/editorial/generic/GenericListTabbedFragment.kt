/*
 * Shows a tabbed list screen whose tabs and toolbar title come from a `GenericViewModel` shared
 * with the host activity. `onViewCreated` reads the tab list and the response once, so the
 * ViewModel must already hold them when the view is created. `setupTabs` builds a `ViewPager`
 * adapter and binds the `TabLayout` to it. `initToolbar` then adds a back button and a title. On
 * every resume, `onResume` reapplies the dark theme overlay to the activity's tab bar.
 */
package com.tallatia.editorial.generic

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
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import org.jsoup.Jsoup

@AndroidEntryPoint
class GenericListTabbedFragment : Hilt_GenericListTabbedFragment() {
    private val TAG: String = this::class.java.simpleName
    /**
     * Picks the tab-count threshold in `setupTabs`; while it is false, the phone threshold of
     * three tabs applies.
     */
    var isTablet=false
    var termName: String? = null
    var termSlug: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.generic_list_tabbed_fragment, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads the current value once and does not observe it, so if no list is set yet, no
        // adapter is built and the loading circle stays visible.
        val list = viewmodel.tabsMutableLiveData.value as ArrayList<MenuItem>?
        if (list!=null) {
            Log.d(TAG, "tabsmutablelivedata observe")
                setupTabs(list)

        }
        initToolbar()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume: it zeroes the parent's home toolbar elevation, then gives the
        // activity's tab bar the top-bar elevation through the dark theme overlay.
        parentFragment?.let { it.view!!.findViewById<Toolbar>(R.id.homeToolbar)?.elevation = 0f }
        activity?.apply {
            HBUtil.applyDarkThemeOverlay(
                this,
                findViewById<TabLayout>(R.id.tablayout),
                resources.getDimension(R.dimen.topbar_elevation)
            )
        }

    }


    fun initToolbar() {
        activity?.apply {
            //set toolbar style
            HBUtil.applyDarkThemeOverlay(
                this, view!!.findViewById<Toolbar>(R.id.toolbar), this@GenericListTabbedFragment.resources.getDimension(
                    R.dimen.topbar_elevation
                )
            )
            view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon =
                this.getDrawable(R.drawable.ic_back)
            view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener {
                this@GenericListTabbedFragment.activity?.onBackPressed()
            })
        }
        // Reads the current value once, like the tab list, so a response set later leaves the
        // toolbar without a title.
        val generalResponse = viewmodel.genericResponse.value
        if (generalResponse != null) {
            // The title comes from the term name, then the title, then the keyword. Jsoup removes
            // HTML tags and decodes entities, so "A &amp; B" shows as "A & B".
            val text = generalResponse.term ?: generalResponse.title ?: generalResponse.keyword

            if (text != null) {
                view!!.findViewById<Toolbar>(R.id.toolbar).title= Jsoup.parse(text).text()

            }

        }
    }

    fun setupTabs(tabs:ArrayList<MenuItem>?){
        Log.d(TAG, "tabs length= ${tabs?.size}")
        if (tabs!=null) {
            // The loading circle is hidden only when a tab list exists; a null list leaves it
            // showing.
            view!!.findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
            view!!.findViewById<ViewPager>(R.id.viewpager).adapter =
                ViewPagerAdapter(childFragmentManager, tabs)
            // The `TabLayout` takes its tab labels from the adapter's `getPageTitle`, so it must
            // be bound after the adapter is set.
            view!!.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))
            // A tablet scrolls from seven tabs and a phone from four; for example, four tabs are
            // scrollable on a phone but fixed on a tablet.
            if (isTablet&&tabs.size>6) {
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else if (!isTablet&&tabs.size>3){
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_FIXED
            }
        }

    }

    fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()
    /**
     * The owner lambda scopes this ViewModel to the activity, so sibling fragments share one
     * instance; `requireActivity` throws if it is first read while the fragment is detached.
     */
    val viewmodel by viewModels<GenericViewModel>({ getViewModelStoreOwner() })

    /**
     * With this behavior, only the visible page's fragment reaches the resumed state; the others
     * stop at started.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, val tabs:ArrayList<MenuItem>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

        override fun getItem(position: Int): Fragment {
            // A `default_feed` tab gets a `GenericListFragment` with no arguments; every other
            // type, `feed` included, gets a `GeneralArticleListFragment` that loads the tab's
            // `href` from `ARG_URL`.
            when (tabs.get(position).type) {
                "default_feed" -> return GenericListFragment()
                "feed" -> {
                    val b = Bundle()
                    b.putString("ARG_URL", tabs.get(position).href)
                    return GeneralArticleListFragment.newInstance(b)
                }
                else -> {
                    val b = Bundle()
                    b.putString("ARG_URL", tabs.get(position).href)
                    return GeneralArticleListFragment.newInstance(b)
                }
            }
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs.get(position).display
        }
    }
}
