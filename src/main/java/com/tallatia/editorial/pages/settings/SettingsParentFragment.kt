/*
 * Shows either a login and register prompt or, for an authenticated user, a tabbed pager of
 * your-feed and saved-article lists, choosing between them in onViewCreated and again on each
 * onResume. onAttach resolves the mobile config for the user's content region, and the inner pager
 * adapter reads that config to decide whether a your-feed tab exists. The inflated view is cached
 * in fragmentView and reused when the view is recreated, unless YourFeedAction reports an account
 * change; in that case a fresh layout is inflated and the pager is set up on it. While resumed, a
 * subscription to your-feed events opens the topic picker, and onStop clears it so the next
 * onResume subscribes again.
 */
package com.tallatia.editorial.pages.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.authentication.activities.RegisterActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragment
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.tallatia.editorial.pages.catelog.YourFeedFragment
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class SettingsParentFragment : Hilt_SettingsParentFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SettingsParentFragment {
            return SettingsParentFragment()
        }
    }

    var TAG: String = SettingsParentFragment::class.java.simpleName

    /**
     * Holds the your-feed event subscription from onResume to onStop; its size doubles as the
     * "already subscribed" flag that onResume checks.
     */
    val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Cached root view, kept after the view is torn down so that returning to this page shows the
     * same pager and child pages; only onDestroy drops it.
     */
    var fragmentView: View? = null

    lateinit var selectedRegion: RegionOption

    lateinit var mobileConfig: HBMobileConfig

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    /**
     * Rebuilt on every setupViewPager call, but it is installed only on a pager that has no
     * adapter yet.
     */
    lateinit var baseAdapter: BaseViewPagerAdapter

    /**
     * When false, initLoginLayout adds the mobile padding around the login layout.
     */
    var isTablet: Boolean = false
    lateinit var yourFeedAction: YourFeedAction

    override fun onAttach(context: Context) {
        super.onAttach(context)

        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // The !! throws if the cache has no config set yet, so the cache must be filled before
        // this fragment attaches. The pager adapter reads mobileConfig, so it must be set before
        // the pager is built.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
        yourFeedAction = YourFeedAction.getInstance()
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the cached view keeps the existing pager and its child fragments instead of
        // rebuilding them each time the view is recreated.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.settings_parent_layout, container, false)
        } else {
            // After an account change the cached view still shows the previous user's pages, so a
            // fresh layout is inflated. Its pager has no adapter, which lets setupViewPager
            // install a new one.
            if (yourFeedAction.accountChanged) {
                fragmentView = inflater.inflate(R.layout.settings_parent_layout, container, false)
            }
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "lifecycle, onviewcreated; settingsparent")
        super.onViewCreated(view, savedInstanceState)

        // Authenticated users get the pager with the login layout hidden; everyone else gets the
        // login layout with the pager hidden.
        if (userConfigHelper.isAuthenticated) {
            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility =
                View.GONE
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.VISIBLE
            setupViewPager()
        } else {
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.GONE
            initLoginLayout()
        }

        // Clears the shared languageChanged flag once this page's view has been built.
        GeneralAppEventAction.getInstance().languageChanged = false
    }

    override fun onResume() {
        super.onResume()
        // The your-feed topic picker opens on the showTopicDialog event (the feed's "add topics"
        // button, the settings list's personalize row).
        if (disposable.size() == 0) {
            // The size check stops a second subscription from being added if onResume runs again
            // before onStop. Events are observed on the main thread because the handler shows a
            // dialog through the fragment manager.
            disposable.add(yourFeedAction.yourFeedEventObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                if (event == YourFeedAction.EventType.showTopicDialog && childFragmentManager.findFragmentByTag(TopicPickerDialog.TAG) == null) {
                    TopicPickerDialog().show(childFragmentManager, TopicPickerDialog.TAG)
                }
            })
        }
        // The navigation root's top-right icon opens the settings list over this page.
        (parentFragment as? NavigationRootFragment)?.setTopRightIconOnClick { openSettingsList() }
        // For ZensaTix builds, sets the same prompt and button texts that initLoginLayout sets;
        // requireView throws if no view exists at this point.
        if (AppConfig.isZensaTix && activity != null) {

            requireView().findViewById<TextView>(R.id.tv_yourfeed_title)?.setText(getString(R.string.join_zensatix_now))
            requireView().findViewById<TextView>(R.id.tv_yourfeed_message)?.setText(getString(R.string.login_explain))
            requireView().findViewById<Button>(R.id.settingsLoginButton)?.setText(getString(R.string.login))
            requireView().findViewById<Button>(R.id.settingsRegisterButton)?.setText(getString(R.string.register))
        }

        if (userConfigHelper.isAuthenticated) {
            if (parentFragment != null && parentFragment is NavigationRootFragment) {
                val navigationRootFragment: NavigationRootFragment =
                    parentFragment as NavigationRootFragment
                // While the pager is shown, the navigation root's toolbar is flattened and the
                // dark theme overlay is applied to the home toolbar and tab layout with the top
                // bar elevation.
                navigationRootFragment.setToolbarElevation(0f)
                val activity = activity
                if (activity != null) {
                    // map is used only for its side effects; the returned list is discarded.
                    listOf<View>(
                        activity.findViewById<Toolbar>(R.id.homeToolbar),
                        activity.findViewById<TabLayout>(R.id.tablayout)
                    ).map {
                        HBUtil.applyDarkThemeOverlay(
                            activity,
                            it,
                            activity.resources.getDimension(R.dimen.topbar_elevation)
                        )
                    }
                }
            }
            // Runs setup again after an account change; setupViewPager keeps any adapter already
            // on the pager and builds a new one only for an empty pager.
            if (yourFeedAction.accountChanged) {
                setupViewPager()
            }

            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility =
                View.GONE
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.GONE
            initLoginLayout()
            // When the login prompt shows, the navigation root's toolbar gets its top bar
            // elevation back.
            if (parentFragment != null && parentFragment is NavigationRootFragment) {
                (parentFragment as NavigationRootFragment).setToolbarElevation(
                    resources.getDimension(
                        R.dimen.topbar_elevation
                    )
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscription but keeps the container usable and empties it, so the
        // next onResume sees size 0 and subscribes again.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentView = null
    }

    /******************************************************************************************\
     * Common
     */

    fun setupViewPager() {
        if (!AppConfig.isZensaTix) {
            // For builds that are not ZensaTix the tab indicator uses the hypebae colour. The
            // cast throws if the fragment is detached.
            requireView().findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorColor(
                ContextCompat.getColor(activity as Context, R.color.hypebae_primary_pref)
            )
        }

        // Uses childFragmentManager, so the tab pages are children of this fragment and are kept
        // with it.
        baseAdapter = BaseViewPagerAdapter(childFragmentManager)

        // A reused cached view already has an adapter on its pager, and the guard leaves that
        // adapter and its pages untouched.
        if (requireView().findViewById<ViewPager>(R.id.viewpager).adapter == null) {
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter = baseAdapter
            // Old listeners are cleared before setupWithViewPager adds the tab layout's own
            // page-change listener, so tab sync listeners don't pile up.
            requireView().findViewById<ViewPager>(R.id.viewpager).clearOnPageChangeListeners()
            requireView().findViewById<TabLayout>(R.id.tablayout)
                .setupWithViewPager(requireView().findViewById(R.id.viewpager))
        }
    }

    /**
     * Pushes the settings list on the navigation root, titled as the region list titles it when it
     * goes back to it. It is added over this page, which stays resumed under it: this page opens
     * the topic picker that the list's personalize row asks for.
     */
    fun openSettingsList() {
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(GeneralAppEventAction.AppBarUpdateEvent().also {
            it.title = getString(R.string.settings)
        })
        // add rather than replace keeps this page's view in place under the list, and the
        // "settings" back stack entry lets back remove the list. With no parent fragment the chain
        // does nothing.
        parentFragment?.childFragmentManager?.beginTransaction()
            ?.add(com.hypebae.editorial.R.id.fragmentContent, SettingsFragment(), "settings")
            ?.addToBackStack("settings")?.commit()
    }

    protected fun initLoginLayout() {
        requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_yourfeed_title)
            ?.setText(getString(R.string.join_zensatix_now))
        requireView().findViewById<TextView>(R.id.tv_yourfeed_message)
            ?.setText(getString(R.string.login_explain))
        requireView().findViewById<Button>(R.id.settingsLoginButton)
            ?.setText(getString(R.string.login))
        requireView().findViewById<Button>(R.id.settingsRegisterButton)
            ?.setText(getString(R.string.register))

        if (!isTablet) {
            val padding =
                resources.getDimension(R.dimen.yourfeedlayout_mobile_padding).toInt()
            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)
                .setPadding(padding, padding, padding, padding)
        }

        requireView().findViewById<Button>(R.id.settingsLoginButton)?.run {
            setOnClickListener {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                // Started through the activity, so the result is delivered to the activity's
                // onActivityResult rather than to this fragment's. The register button uses the
                // same request code.
                requireActivity().startActivityForResult(
                    loginIntent,
                    1010
                )
            }
        }

        requireView().findViewById<Button>(R.id.settingsRegisterButton)?.run {
            setOnClickListener {
                val signupIntent = Intent(getActivity(), RegisterActivity::class.java)
                requireActivity().startActivityForResult(
                    signupIntent,
                    1010
                )
            }
        }
    }


    /******************************************************************************************\
     * Data Model
     */

    inner class BaseViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * With an empty or null yourfeedUrl there is one page, a bookmarks list at position 0.
         * Otherwise position 0 is the your feed and 1 is bookmarks. getCount never exceeds 2, so
         * the else branch is not reached by the pager.
         */
        override fun getItem(position: Int): Fragment {
            return if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
               BookmarkedArticlesListFragment()
            } else {
                when (position) {
                    0 -> {
                        YourFeedFragment()
                    }
                    1 -> {
                        BookmarkedArticlesListFragment()
                    }
                    else -> {
                        GeneralArticleListFragment.newInstance(null)
                    }
                }
            }
        }

        /**
         * Must match getItem and getPageTitle. For example, a config with a yourfeedUrl gives 2
         * tabs, and without one it gives 1.
         */
        override fun getCount(): Int {
            return if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                1
            } else {
                2
            }
        }

        /**
         * Titles follow the same branches as getItem, so the single-page case is titled as saved
         * articles.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                getString(R.string.saved_articles_button)
            } else {
                when (position) {
                    0 -> {
                        getString(R.string.yourfeed_tab_title)
                    }
                    1 -> {
                        getString(R.string.saved_articles_button)
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

    }

}
