/*
 * Shows the onboarding language list. It builds the selectable regions from the cached mobile
 * config, highlights the stored content region, and on a tap moves push topic subscriptions, saves
 * the new region and switches the locale so this page's texts redraw. The adapter and view holder
 * are inner classes, so they reach the fragment's helpers and view directly. The holder's tap
 * calls the fragment's subscription and locale methods in a fixed order. preferences is set in
 * onAttach before onViewCreated uses it, and the next button only hands off to callback.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint
class OnboardingChooseLanguageFragment: Hilt_OnboardingChooseLanguageFragment() {
    /** Told when the next button is tapped (the splash shows its next onboarding page). */
    var callback: (() -> Unit)? = null


    companion object{
        @JvmStatic fun newInstance(): OnboardingChooseLanguageFragment{
            return OnboardingChooseLanguageFragment()
        }
    }

    /**
     * Read only when the region list is built, so its config set must be loaded by then.
     */
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    // Keeps only enabled regions (excluding "tw" and "fr") and applies the configured display names
    protected fun getRegionListWithUpdatedDisplayName(): List<RegionOption>{
        // Copied into an ArrayList so the iterator can remove entries during the walk.
        var regionList = ArrayList<RegionOption>(RegionOption.values().toList())
        var mobileConfig = mobileConfigCacheManager.mobileConfigSet
        var regionListIterator = regionList.iterator()
        while (regionListIterator.hasNext()) {
            val regionOption = regionListIterator.next()
            // The !! throws if no config set is cached, so the list cannot be built without one.
            var mobileConfigUpdate = mobileConfig!!.getMobileConfigByRegion(regionOption)
            if(mobileConfigUpdate.isEnabled && !(regionOption.key == "tw" || regionOption.key == "fr") ){
                // This changes the RegionOption instance itself, so the new name shows wherever
                // that option is displayed.
                regionOption.setDisplayName(mobileConfigUpdate.displayName)
            }
            else{
                // For example, a disabled region or key "tw" is dropped here and never gets a row.
                regionListIterator.remove()
            }
        }
        return regionList
    }

    lateinit var preferences: SharedPreferences
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onViewCreated, which runs after onAttach, writes to it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(
            context
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.onboarding_choose_language, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written as soon as the view exists, before any choice, so the page counts as shown even
        // if no language is tapped.
        preferences.edit().putBoolean(
            "key_has_shown_choose_language",
            true
        ).apply()
        initLayout()
    }

    fun initLayout(){
        var linearLayoutManager = LinearLayoutManager(activity)

        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // The background is set only while attached to an activity.
        activity?.let { fragmentActivity ->
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.setBackgroundColor(
                ContextCompat.getColor(fragmentActivity, R.color.zensatix_black))
        }

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.layoutManager =  linearLayoutManager

        // The adapter builds its list when it is constructed, so this is the point where the
        // mobile config is read.
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter = RegionListAdapter()

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.notifyDataSetChanged()

        // The callback runs before the onboarding event is posted.
        requireView().findViewById<TextView>(R.id.onboardingNext).setOnClickListener {
            callback?.invoke()
            GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.onboardingNextPage)
        }

    }


    inner class RegionListAdapter: RecyclerView.Adapter<LanguageListItemViewHolder>(){
        /**
         * Computed once per adapter and never rebuilt, even after the locale changes.
         */
        var listItems: List<RegionOption> = getRegionListWithUpdatedDisplayName()

        /**
         * If the stored region was filtered out of listItems, no row matches and none is
         * highlighted.
         */
        internal var selectedRegion: RegionOption = RegionOption.withKey(userConfigHelper.contentRegion)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListItemViewHolder {
            return LanguageListItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.onboarding_language_itemview, parent, false))
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        override fun onBindViewHolder(
            viewHolder: LanguageListItemViewHolder,
            position: Int
        ) {
            viewHolder.setRegion(listItems.get(position))
            // Compared by equality, so after setSelectedRegion and a refresh only the new row is
            // marked.
            viewHolder.setLanguageChecked(listItems.get(position) == selectedRegion)
            // The listener is set again on each bind, and the tap reads whatever region the holder
            // holds at that moment.
            viewHolder.setOnclick()
        }

        fun setSelectedRegion(region: RegionOption){
            selectedRegion = region
        }
    }

    inner class LanguageListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal lateinit var region: RegionOption
        var languageLabel: TextView = itemView.findViewById(R.id.languageLabel) as TextView

        fun setRegion(region: RegionOption){
            this.region = region
            languageLabel.text = region.displayName
        }

        fun setLanguageChecked(ischecked : Boolean) {
            // The checked look comes only from the label's selected state.
            languageLabel.isSelected = ischecked
        }

        fun setOnclick(){
            this.itemView.setOnClickListener {
                tappedListItem()
            }
        }

        fun tappedListItem(){
            // my region is selected

            if (region === RegionOption.withKey(userConfigHelper.contentRegion)) {
                // Tapping the current region does nothing: no resubscribe, no redraw, no locale
                // change.
                return
            }

            // This must run before updateStringAndAppRegion, because it reads the old
            // contentRegion to find the topics to drop.
            updateFirebaseSubscription(this.region)

            (requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter as? RegionListAdapter)?.setSelectedRegion(
                this.region
            )

            // A full rebind clears the old row's highlight and marks the new one.
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.notifyDataSetChanged()

            activity?.let {
                // Runs only while attached to an activity.
                updateStringAndAppRegion(it, region)
            }
        }
    }

    fun updateFirebaseSubscription(region: RegionOption){
        // update firebase subscription
        val firebaseInstance = FirebaseMessaging.getInstance()
        // This reads the region before it is overwritten. For example, switching from key "a" to
        // "b" drops "zensatix-android-a" and "zensatix-all-a", then adds "zensatix-android-b"
        // and "zensatix-all-b".
        val existingTopic = userConfigHelper.contentRegion

        firebaseInstance.unsubscribeFromTopic(
            "zensatix-android-${existingTopic}")
        firebaseInstance.unsubscribeFromTopic(
            "zensatix-all-${existingTopic}")

        firebaseInstance.subscribeToTopic(
            "zensatix-android-${region.key}")

        firebaseInstance.subscribeToTopic(
            "zensatix-all-${region.key}")
        activity?.let {
            // Also stores the key as an analytics user property, only while attached.
            FirebaseAnalytics.getInstance(it).setUserProperty(
                "in_app_viewing_language", region.key)
        }
    }

    fun updateStringAndAppRegion(context: Context, region: RegionOption){
        // update region meta data
        userConfigHelper.contentRegion = region.key
        // The region is saved first and then read back through withKey for the client.
        zensatixClient.setContentRegion(RegionOption.withKey(userConfigHelper.contentRegion))

        // update the string
        val config = LanguageHelper.with(context).loadDefaultLocaleConfig()
        // The new locale becomes both the helper's default and the process default.
        config.defaultLocale = region.locale
        Locale.setDefault(region.locale)
        // update the string
        val configuration = resources.configuration
        // A copy is edited so the current configuration object is not changed in place.
        val configNew = Configuration(configuration)
        // API 24 and up use setLocale, while older versions set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configNew.setLocale(region.locale)
        } else {
            configNew.locale = region.locale
        }
        // The fragment's resources are updated in place without recreating the activity, so views
        // that are already inflated keep their old text.
        resources.updateConfiguration(configNew, resources.displayMetrics)

        // update onboarding text

        requireView().findViewById<TextView>(R.id.onboardingSelectYourLanguage)?.setText(
            resources.getString(
                R.string.select_your_lang
            ))
        // The three onboarding texts are reloaded from the updated resources, while list labels
        // come from display names rather than string resources.
        requireView().findViewById<TextView>(R.id.onboardingHint)?.setText(
            resources.getString(
                R.string.onboarding_hint
            ))
        requireView().findViewById<TextView>(R.id.onboardingNext)?.setText(
            resources.getString(
                R.string.onboarding_next
            ))

    }

}
