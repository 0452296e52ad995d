/*
 * Shows the regions the mobile config enables as a vertical list, with a check mark on the current
 * content region, and switches the app's content region and locale when another row is tapped.
 * onViewCreated sets up the layout manager and adapter once the host activity is alive. The
 * adapter takes its rows from regionListWithUpdatedDisplayName and its starting selection from
 * userConfigHelper.contentRegion. A tap in a view holder moves push topic subscriptions, stores
 * the new key, updates zensatixClient, the default locale and the resource configuration, redraws
 * the list, posts app-wide change events and pops back in the parent's child back stack.
 */
package com.tallatia.editorial.pages.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RegionListNavigationFragment : Hilt_RegionListNavigationFragment() {
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    /**
     * Computed again on every read, so each read returns a new list. Each kept RegionOption gets
     * its config display name set on the object itself, not on a copy.
     */
    protected val regionListWithUpdatedDisplayName: List<RegionOption>
        get() {
            val allRegions = mutableListOf(*RegionOption.values())
            val config = mobileConfigCacheManager.mobileConfigSet

            // drop disabled regions as well as "tw" and "fr"
            val iterator = allRegions.iterator()
            while (iterator.hasNext()) {
                val r = iterator.next()
                // The !! throws if mobileConfigSet is still null, so this getter must only be read
                // after the config cache has been filled.
                val c = config!!.getMobileConfigByRegion(r)
                // A row survives only if its config is enabled and its key is neither listed key;
                // for example, an enabled region keyed "fr" is still removed.
                val flag = c.isEnabled && r.getKey() != "tw" && r.getKey() != "fr"
                if (flag) {
                    r.setDisplayName(c.displayName)
                }
                else {
                    // Removing through the iterator keeps the loop valid; calling
                    // allRegions.remove inside it would throw ConcurrentModificationException.
                    iterator.remove()
                }
            }
            return allRegions
        }

    lateinit var regionListAdapter: RegionListAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater
                .inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is finishing or gone, the list is never set up and regionListAdapter
        // stays uninitialized.
        if (activityIsActive()) {
            initRegionListView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? NavigationRootFragment)?.apply {
            // Inside apply the receiver is the parent fragment, so the qualified this is needed to
            // read this fragment's resources.
            setToolbarElevation(this@RegionListNavigationFragment.resources.getDimension(R.dimen.topbar_elevation))
        }
    }

    protected fun initRegionListView() {
        // The nullable cast lets a layout without this id skip the calls instead of crashing.
        val recyclerView = requireView().findViewById(R.id.basicRecyclerView) as RecyclerView?
        recyclerView?.setHasFixedSize(true)
        // The layout manager is attached before the adapter, so the RecyclerView can lay out rows
        // as soon as it has data.
        initRegionListViewLayoutManager()
        initRegionListAdapter()
    }

    protected fun initRegionListViewLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (requireView().findViewById(R.id.basicRecyclerView) as RecyclerView?).apply {
            this?.layoutManager = linearLayoutManager
        }
    }

    protected fun initRegionListAdapter() {
        regionListAdapter = RegionListAdapter()
        // The list is snapshotted here; later config changes reach the screen only if this
        // property is read again.
        regionListAdapter.listItems = regionListWithUpdatedDisplayName
        (requireView().findViewById(R.id.basicRecyclerView) as RecyclerView?).apply {
            this?.adapter = regionListAdapter
        }
    }

    protected fun activityIsActive(): Boolean {
        val activity = activity
        // True only when the fragment is attached to an activity that is neither finishing nor
        // destroyed.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    inner class RegionListAdapter : RecyclerView.Adapter<LanguageListItemViewHolder>() {
        lateinit var listItems: List<RegionOption>
        /**
         * Set from the stored key when the adapter is built; it is compared by reference in
         * onBindViewHolder.
         */
        internal var selectedRegion: RegionOption = RegionOption.withKey(userConfigHelper.contentRegion)

        fun setSelectedRegion(region: RegionOption) {
            selectedRegion = region
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): LanguageListItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.region_list_item, parent, false)
            return LanguageListItemViewHolder(view)
        }

        override fun onBindViewHolder(
                viewHolder: LanguageListItemViewHolder,
                position: Int
        ) {
            viewHolder.setRegion(listItems[position])
            // The check mark shows only when the row holds the very same instance as
            // selectedRegion, not merely an equal one.
            viewHolder.setLanguageChecked(listItems[position] === selectedRegion)
            // Holders are reused for other positions, so the listener is set again on every bind.
            viewHolder.setOnclick()
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }

    inner class LanguageListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var regionLabel: TextView? = null
        var checkedImageView: ImageView? = null

        internal lateinit var region: RegionOption

        init {
            regionLabel = itemView.findViewById(R.id.region_list_label)
            checkedImageView =
                    itemView.findViewById(
                            R.id.region_list_checked_image_view
                    )
        }

        fun setRegion(region: RegionOption) {
            this.region = region
            // The !! throws if the row layout lacks the label view.
            regionLabel!!.setText(region.getDisplayName())
        }

        fun setLanguageChecked(isChecked: Boolean) {
            // GONE rather than INVISIBLE, so an unchecked row keeps no space for the icon.
            checkedImageView!!.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
        }

        fun setOnclick() {
            itemView.setOnClickListener { tappedListItem() }
        }

        fun tappedListItem() {
            // Read before any change, so it still holds the region active when the row was tapped.
            val originalRegion = RegionOption.withKey(userConfigHelper.contentRegion)

            // Once detached, getString and resources below would throw, so a late tap is ignored.
            if (!isAdded || !activityIsActive()) return

            // Tapping the region that is already selected does nothing.
            if (region !== originalRegion) {
                // Must run before contentRegion is overwritten, because it reads the old key from
                // it.
                updateFirebaseSubscription()

                userConfigHelper.contentRegion = region.getKey()

                zensatixClient.setContentRegion(
                        RegionOption.withKey(
                                userConfigHelper.contentRegion
                        )
                )

                val languageHelper =
                        LanguageHelper.with(activity).loadDefaultLocaleConfig()
                languageHelper.setDefaultLocale(region.locale)
                Locale.setDefault(region.locale)

                val resources = resources
                val configuration = resources.configuration
                val localeSpecificConfiguration = Configuration(configuration)
                // setLocale exists from API 24; older versions only have the locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    localeSpecificConfiguration.setLocale(region.locale)
                } else {
                    localeSpecificConfiguration.locale = region.locale
                }

                // Applies the new locale to this fragment's Resources so strings read after this,
                // such as the app bar title, use it.
                resources.updateConfiguration(localeSpecificConfiguration, resources.displayMetrics)

                // Moves the check mark; notifyDataSetChanged then rebinds every row with the new
                // selection.
                regionListAdapter.setSelectedRegion(region)
                try {
                    regionListAdapter.notifyDataSetChanged()
                } catch (error: Exception) {
                    Log.e(TAG, String.format("exception caught upon notifyDataSetChanged= %s", error))
                }

                // Flags and events let other screens notice the language change and reload their
                // content.
                GeneralAppEventAction.getInstance().languageChanged = true
                GeneralAppEventAction.getInstance().setGeneralEvent(
                        GeneralAppEventAction.Event.languageChanged)
                YourFeedAction.getInstance().accountChanged = true
                val appBarUpdateEvent: GeneralAppEventAction.AppBarUpdateEvent =
                        GeneralAppEventAction.AppBarUpdateEvent()
                appBarUpdateEvent.title = getString(R.string.settings)
                GeneralAppEventAction.getInstance().setAppBarUpdateEvent(appBarUpdateEvent)

                // Returns to the previous screen in the parent's child back stack; nothing happens
                // without a parent.
                parentFragment?.childFragmentManager?.popBackStack()
            }
        }

        /**
         * For a move from key a to key b it leaves topics zensatix-android-a and zensatix-all-a
         * and joins zensatix-android-b and zensatix-all-b. The returned tasks are not checked, so
         * a failed subscription goes unnoticed here.
         */
        protected fun updateFirebaseSubscription() {
            val messaging = FirebaseMessaging.getInstance()
            val fromRegion: String = userConfigHelper.contentRegion
            val toRegion: String = region.getKey()
            messaging.unsubscribeFromTopic(
                    String.format(
                            "zensatix-android-%s",
                            fromRegion
                    )
            )
            messaging.unsubscribeFromTopic(
                    String.format( "zensatix-all-%s", fromRegion)
            )
            messaging.subscribeToTopic(
                    String.format( "zensatix-android-%s", toRegion)
            )
            messaging.subscribeToTopic(String.format( "zensatix-all-%s", toRegion))
            // The analytics property is set to the new region key only while an activity is
            // attached.
            activity?.apply {
                FirebaseAnalytics.getInstance(this)
                        .setUserProperty("in_app_viewing_language", toRegion)
            }
        }

    }

    companion object {
        private val TAG: String = RegionListNavigationFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(): RegionListNavigationFragment {
            return RegionListNavigationFragment()
        }
    }
}
