/*
 * Lets the user choose between the regular and compact layout during onboarding and relabels its
 * texts when asked to. Tapping either option writes the choice through
 * userConfigHelper.setUseCompactLayout and then calls updateButtonStyle, which reads
 * useCompactLayout back so that exactly one of the two options is marked selected. The next button
 * first invokes callback and then publishes onboardingNextPage on the shared GeneralAppEventAction
 * bus. From onResume to onStop the fragment listens on that same bus and reloads every label when
 * updateOnboardingString arrives.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class OnboardingChooseLayoutFragment : KodeinAwareFragment() {
    /** Told when the next button is tapped (the splash shows its next onboarding page). */
    var callback: (() -> Unit)? = null


    /**
     * Takes no arguments, so the fragment is created without an arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): OnboardingChooseLayoutFragment = OnboardingChooseLayoutFragment()
    }

    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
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
        return inflater.inflate(R.layout.onboarding_choose_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the stored choice as selected before any tap, so the current layout shows on first
        // display.
        updateButtonStyle()

        // After writing the choice, updateButtonStyle reads the value back from userConfigHelper
        // instead of setting isSelected here, so the view shows whatever userConfigHelper now
        // reports.
        requireView().findViewById<TextView>(R.id.useRegularTextview).setOnClickListener {
            userConfigHelper.setUseCompactLayout(false)
            updateButtonStyle()
        }
        requireView().findViewById<TextView>(R.id.useCompactTextview).setOnClickListener {
            userConfigHelper.setUseCompactLayout(true)
            updateButtonStyle()
        }

        // On each tap, callback (skipped when null) runs before the event is published.
        requireView().findViewById<TextView>(R.id.onboardingNext).setOnClickListener {
            callback?.invoke()
            GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.onboardingNextPage)
        }
    }

    /**
     * Holds the event subscription. clear() in onStop disposes it but leaves the container usable,
     * so the next onResume can add a new subscription.
     */
    var disposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onResume() {
        super.onResume()

        // The subscription is observed on the main thread because updateString touches views.
        disposable.add(
            GeneralAppEventAction.getInstance().getGeneralEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GeneralAppEventAction.Event>() {
                    override fun onComplete() {

                    }

                    // Only updateOnboardingString is acted on, and every other event is ignored.
                    override fun onNext(t: GeneralAppEventAction.Event) {
                        when(t) {
                            GeneralAppEventAction.Event.updateOnboardingString -> updateString()
                            else -> {}
                        }
                    }

                    // An error ends this subscription with no handling, and nothing listens again
                    // until the next onResume.
                    override fun onError(e: Throwable) {

                    }
                })
        )
    }

    override fun onStop() {
        super.onStop()

        disposable.clear()
    }


    /**
     * Uses requireView, so it throws if it is called while the fragment has no view. The two flags
     * are always opposite, for example useCompactLayout true selects compact and deselects
     * regular.
     */
    fun updateButtonStyle() {
        requireView().findViewById<TextView>(R.id.useCompactTextview).isSelected = userConfigHelper.useCompactLayout
        requireView().findViewById<TextView>(R.id.useRegularTextview).isSelected = !userConfigHelper.useCompactLayout
    }

    /**
     * Reads each label again from the fragment's current resources, so the texts follow a resource
     * change without the view being recreated.
     */
    fun updateString() {
        requireView().findViewById<TextView>(R.id.chooseLayoutTitle)?.text = getString(R.string.choose_your_layout)
        requireView().findViewById<TextView>(R.id.chooseLayoutExplain)?.text = getString(R.string.choose_layout_explain)
        requireView().findViewById<TextView>(R.id.onboardingHint)?.text = getString(R.string.onboarding_hint)
        requireView().findViewById<TextView>(R.id.useRegularTextview)?.text = getString(R.string.layout_mode_regular)
        requireView().findViewById<TextView>(R.id.useCompactTextview)?.text = getString(R.string.layout_mode_compact)
        requireView().findViewById<TextView>(R.id.onboardingNext)?.text = getString(R.string.onboarding_next)
    }
}
