/*
 * Shows the last onboarding page, with three highlighted features and a start button. Tapping
 * start stores two boolean flags in the default SharedPreferences and publishes startMainActivity
 * on GeneralAppEventAction. updateString fills in all texts and icons. It runs once in
 * onViewCreated and again whenever updateOnboardingString arrives, through a subscription that is
 * added in onResume and cleared in onStop. The second feature's icon depends on the content region
 * read from UserConfigHelper.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.generic.instance

class OnboardingHighlightedFeaturesFragment : KodeinAwareFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingHighlightedFeaturesFragment()
    }

    /**
     * Set in onAttach, which runs before onViewCreated, so it is ready before the start button's
     * listener can run.
     */
    lateinit var preferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)

        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.onboarding_highlighted_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no start button, no listener is set and the flags are never written.
        requireView().findViewById<TextView>(R.id.onboardingStartApp)?.let {
                it.setOnClickListener {
                    // Both flags go into one edit. apply() updates the in-memory preferences at
                    // once and writes to disk later, so code run after startMainActivity in the
                    // same process already reads them as true.
                    preferences.edit().putBoolean("key_has_chosen_language", true).putBoolean("key_onboarding_completed", true).apply()
                    GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.startMainActivity)
                }
        }

        // Filling in the page here means it shows its texts before any update event arrives.
        updateString()
    }

    /**
     * Holds the event subscription between onResume and onStop. clear() keeps the container usable
     * for the next onResume.
     */
    var compositeDisposable = io.reactivex.disposables.CompositeDisposable()


    /**
     * The subscription is delivered on the main thread because updateString changes views.
     */
    override fun onResume() {
        super.onResume()

        compositeDisposable.add(
            GeneralAppEventAction.getInstance().getGeneralEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : io.reactivex.observers.DisposableObserver<GeneralAppEventAction.Event>() {
                    override fun onComplete() {

                    }

                    override fun onNext(t: GeneralAppEventAction.Event) {
                        when(t) {
                            GeneralAppEventAction.Event.updateOnboardingString -> updateString()
                            else -> {}
                        }
                    }

                    // An error ends the subscription silently until the fragment resumes again.
                    override fun onError(e: Throwable) {

                    }
                })
        )
    }

    override fun onStop() {
        super.onStop()

        compositeDisposable.clear()
    }


    fun updateString() {
        // A Kodein delegate that is resolved when contentRegion is read below.
        val userConfigHelper: UserConfigHelper by instance()

        requireView().findViewById<TextView>(R.id.highlightedFeatureTitle)?.text = getString(R.string.highlighted_features)
        requireView().findViewById<TextView>(R.id.highlightedFeatureExplain)?.text = getString(R.string.highlighted_features_explain)
        requireView().findViewById<TextView>(R.id.onboardingStartApp)?.text = getString(R.string.lets_start)

        // The three feature rows are filled only while an activity is attached. Without one, only
        // the title, explanation and button texts above are set.
        activity?.let {
            // Each feature row holds children with the same ids, so lookups go through the row
            // view to reach its own icon, title and explanation.
            view?.findViewById<View>(R.id.onboardingFirstFeature)?.let {
                it.findViewById<ImageView>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_noti, null))
                it.findViewById<TextView>(R.id.highlightedFeatureItemTitle)?.text = getString(R.string.breaking_news_notifications)
                it.findViewById<TextView>(R.id.highlightedFeatureItemExplain)?.text = getString(R.string.breaking_news_notifications_explain)
            }

            // This let runs even when the row is missing, and each it?. call then does nothing.
            // When contentRegion equals RegionOption.English.key the drops icon is shown, and any
            // other region value gets the bookmark icon.
            view?.findViewById<View>(R.id.onboardingSecondFeature).let {
                //different icon for the English content region
                if (userConfigHelper.contentRegion != RegionOption.English.key)
                    it?.findViewById<ImageView>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_bookmark, null))
                else
                    it?.findViewById<ImageView>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_drops, null))

                it?.findViewById<TextView>(R.id.highlightedFeatureItemTitle)?.text = getString(R.string.dynamic_feature)
                it?.findViewById<TextView>(R.id.highlightedFeatureItemExplain)?.text = getString(R.string.dynamic_feature_explain)

            }

            // Like the first row, this is skipped entirely if onboardingThirdFeature is absent.
            view?.findViewById<View>(R.id.onboardingThirdFeature)?.let {
                it.findViewById<ImageView>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_yourfeed, null))
                it.findViewById<TextView>(R.id.highlightedFeatureItemTitle)?.text = getString(R.string.customize_your_feed)
                it.findViewById<TextView>(R.id.highlightedFeatureItemExplain)?.text = getString(R.string.customize_your_feed_explain)
            }
        }
    }
}
