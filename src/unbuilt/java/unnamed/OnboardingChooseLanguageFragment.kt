/*
 * An onboarding screen that lists the enabled content regions and lets the user choose one.
 * RegionAdapter holds the filtered list and the current choice. Tapping a row only updates that
 * choice. Pressing Next saves the region, runs the callback, emits LanguageChangedEvent, logs the
 * choice, updates the locale, and finishes the hosting OnboardingActivity with RESULT_OK. onAttach
 * must run before onViewCreated, because it sets preferences.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hypebae.editorial.R
import javax.inject.Inject

class OnboardingChooseLanguageFragment : BaseFragment() {

    /**
     * Set in onAttach and first read in onViewCreated.
     */
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var mobileConfigCacheManager: ConfigRepository

    lateinit var binding: GalleryBinding
    @Inject
    lateinit var helper: LoggingManagerHelper

    /**
     * Optional hook run on Next, after the choice is saved and before LanguageChangedEvent is
     * emitted.
     */
    var languageSelectedCallback: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment's container adds the returned root view.
        binding =
            GalleryBinding.bind(inflater.inflate(R.layout.onboarding_choose_language, container, false))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen counts as shown as soon as its view exists, even if the user never presses
        // Next.
        preferences.edit().putBoolean("key_has_shown_choose_language", true).apply()

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // If there is no activity, the background colour is simply not set.
        activity?.let {
            binding.chooseLanguageRecyclerView.recyclerView.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
        }

        binding.chooseLanguageRecyclerView.recyclerView.layoutManager = layoutManager
        // A new adapter is built for each view, and its init reads the stored region and the
        // mobile config.
        binding.chooseLanguageRecyclerView.recyclerView.adapter = RegionAdapter()
        binding.chooseLanguageRecyclerView.recyclerView.adapter?.notifyDataSetChanged()

        binding.onboardingNext.setOnClickListener {

            // This cast holds because onViewCreated installs a RegionAdapter on this RecyclerView.
            val selectedRegion = (binding.chooseLanguageRecyclerView.recyclerView.adapter as RegionAdapter).selectedRegion

            // The onboarding language and the content region both get the same region before the
            // saved flag is set.
            userConfigHelper.saveOnboardingLanguage(selectedRegion)
            selectedRegion.let { region -> userConfigHelper.saveContentRegion(region) }
            userConfigHelper.isOnboardingLanguageSaved = true
            // The callback runs after the selection is saved, so it can read the new
            // region from userConfigHelper.
            languageSelectedCallback?.invoke()
            // Emitted after the callback, so anything listening sees the saved region.
            LanguageChangedEvent().emit()

            // The label uses the region's display name in the current context, before the locale
            // is updated below.
            helper.track(
                TrackingCategory.ONBOARDING, "App Ready Screen", "Select Language: " + selectedRegion.getDisplayName(requireContext())
            )

            (activity as OnboardingActivity).run {
                // Assumes the host is an OnboardingActivity; any other host makes this cast throw
                // ClassCastException.
                updateLocale(activity, selectedRegion.locale)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private inner class RegionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced in init by the stored region, so English only lasts until construction
         * finishes.
         */
        var selectedRegion: ContentRegion = ContentRegion.English

        private var regions: MutableList<ContentRegion>

        init {
            // If the stored region is later filtered out, no row shows as selected, but Next still
            // saves this region unless the user taps a row.
            selectedRegion = ContentRegion.withKey(userConfigHelper.contentRegion)

            // Keep only regions enabled in the mobile config, except "tw" and "fr"
            regions = ContentRegion.values().toMutableList().let { allRegions ->
                allRegions.iterator().let { iterator ->
                    val foundationRegion = mobileConfigCacheManager.getFoundation()

                    // Removing through the iterator lets entries be dropped during the walk
                    // without a ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        val region = iterator.next()
                        val config = foundationRegion!!.getMobileConfigByRegion(region)
                        // A region is dropped when its config is disabled or its value is "tw" or
                        // "fr". For example, an enabled "fr" is still removed.
                        if (!config.isEnabled || region.getValue() == "tw" || region.getValue() == "fr") {
                            iterator.remove()
                            continue
                        }

                        // Only regions that are kept get the display name from their config.
                        region.displayName = config.displayName
                    }
                    allRegions
                }
            }
        }

        override fun getItemCount() = regions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RegionViewHolder).let { viewHolder ->
                viewHolder.region = regions[position]
                viewHolder.languageLabel.text = viewHolder.region.getLabel()
                // Only the row equal to selectedRegion is marked selected.
                viewHolder.languageLabel.isSelected = regions[position] == selectedRegion
                // A tap updates the choice and redraws every row, which clears the old highlight.
                viewHolder.itemView.setOnClickListener {
                    selectedRegion = viewHolder.region
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.onboarding_language_itemview,
                parent, false
            )
            // Every row uses the same layout, so onBindViewHolder can cast each holder to
            // RegionViewHolder.
            return RegionViewHolder(view)
        }
    }

    private inner class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set in onBindViewHolder before the click listener reads it.
         */
        lateinit var region: ContentRegion
        val languageLabel = itemView.findViewById<TextView>(R.id.languageLabel)
    }
}
