/*
 * Shows a bottom-sheet dialog that hosts DropRefineProductFragment and sends the chosen brand and
 * category filters to a results screen. On attach it loads the mobile config for the user's
 * content region and records that config's search tab names. Each onResume sizes the window,
 * content frame and peek height from a screen-height proportion, refreshes the done button, and
 * subscribes to dropGeneralEventObservable for refresh or close events. The done button builds one
 * filtered request URL per search tab and stores the list in dropEventAction before starting
 * DropRefineResultActivity. The dialog dismisses itself on pause and when the sheet is hidden, and
 * it drops its subscriptions on stop.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

@AndroidEntryPoint
class DropRefineProductDialog: Hilt_DropRefineProductDialog(), KodeinAware {
    /**
     * Holds the inflated layout. onCreateView inflates only while this is null, so later calls on
     * the same instance return the same view.
     */
    var baseFragmentView: View? = null
    /**
     * Set in onAttach for the user's content region. The done button reads its search tabs to
     * build one filtered request per tab.
     */
    lateinit var mobileConfig: HBMobileConfig
    lateinit var client: DropClient

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    /**
     * Scopes Kodein lookups, such as userConfigHelper, to this fragment.
     */
    override val kodeinContext by lazy {
        kcontext<Fragment>(this@DropRefineProductDialog)
    }
    override val kodein by kodein()
    var TAG: String = DropRefineProductDialog::class.java.simpleName
    /**
     * Holds the event subscription made in onResume. onStop clears it instead of disposing it, so
     * the next onResume can add a new one.
     */
    var disposable: CompositeDisposable = CompositeDisposable()
    val dropEventAction = DropEventAction.getInstance()

    /**
     * The done button sets this to false, so that closing the dialog to show results does not call
     * the parent fragment's onResume.
     */
    var shouldResumeParent: Boolean = true

    val userConfigHelper: UserConfigHelper by instance()

    /**
     * Screen width, height and orientation can change here, so the tablet window width and the
     * sheet heights are worked out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupDialogDimension()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): DropRefineProductDialog {
            return DropRefineProductDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        client = DropClient()
        // mobileConfigSet is asserted non-null, so the cache must already be loaded when the
        // dialog attaches, or this line throws.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))
        // Inserts each tab name at its own index. For tabs [A, B] an empty list becomes [A, B],
        // the same order the done button loops over.
        for (i in 0 until mobileConfig.dropHomePageTabs.searchTabs.size){
            supportedTabList.add(i, mobileConfig.dropHomePageTabs.searchTabs[i].name)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent's onResume is called directly when the dialog closes, unless the done button
        // cleared shouldResumeParent.
        parentFragment?.let { parentFrag ->
            if (arguments != null && shouldResumeParent)
                parentFrag.onResume()
        }
    }


    override fun onResume() {
        super.onResume()
        setupDialogDimension()
        updateRefineDoneButton()
        // Events are delivered on the main thread because their handlers touch views and dismiss
        // the dialog. Event types other than the two below are ignored.
        disposable.add(
            dropEventAction.dropGeneralEventObservable.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribeWith(object : DisposableObserver<DropEventAction.EventType>() {
                    override fun onNext(event: DropEventAction.EventType) {

                        when (event) {
                            DropEventAction.EventType.updateRefineDoneButton -> {
                                updateRefineDoneButton()
                            }
                            DropEventAction.EventType.closeFilterDialog -> {
                                dismiss()

                            }
                            else -> {}
                        }
                    }

                    // An error ends this subscription silently. No more events arrive until the
                    // next onResume subscribes again.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}

                })
        )
    }

    override fun onPause() {
        super.onPause()
        // Pausing always closes the sheet, so it is never restored after the host leaves the
        // foreground.
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscription but keeps the container usable for the next
        // onResume.
        disposable.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (baseFragmentView == null) {
            baseFragmentView =
                inflater.inflate(R.layout.drop_filter_dialog, container, false)
        }

        // Runs once the dialog is shown, when the sheet container exists and the done button has
        // been measured, so its height is non-zero.
        dialog?.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).let {
                val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The unchecked cast needs the sheet and its parent to be present. If the sheet is
                // null, this line throws.
                val parent = bottomSheet?.parent as CoordinatorLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)

                val typedValue = TypedValue()
                this@DropRefineProductDialog.activity?.let { activity ->
                    resources.getValue(
                        R.dimen.bottom_sheet_device_height_proportion,
                        typedValue,
                        false
                    )
                    // Peek height covers the content proportion plus the done button and its margins
                    behavior.peekHeight =
                        (resources.displayMetrics.heightPixels * typedValue.float).toInt() + this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).height +
                                (this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).layoutParams as ViewGroup.MarginLayoutParams).topMargin +
                                (this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

                    // Asks the coordinator to lay out again so the new peek height takes effect.
                    parent.requestLayout()
                }

                behavior.setBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // When the user drags the sheet fully down, the dialog fragment is
                        // dismissed instead of leaving an empty, invisible dialog.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            this@DropRefineProductDialog.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }

        }

        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dropRefineProductFragment = DropRefineProductFragment.newInstance()
        // Adds a new child fragment into fragmentContent each time the view is created.
        childFragmentManager.beginTransaction().add(com.hypebae.editorial.R.id.fragmentContent, dropRefineProductFragment).commit()
    }


    var tempTrackingUrlList = ArrayList<String>()
    /**
     * Reads the proportion p as a float. On a tablet in landscape the window width is half the
     * screen width, for example 1600 gives 800. In portrait it is width × p, so 1600 × 0.7 gives
     * 1120. The height is match-parent. The view is asserted non-null, so call this only after
     * onCreateView.
     */
    fun setupDialogDimension() {
        val typedValue = TypedValue()
        this@DropRefineProductDialog.resources.getValue(
            R.dimen.bottom_sheet_device_height_proportion,
            typedValue,
            false
        )
        activity?.let { activity ->
            if (HBUtil.isTablet(activity)) {
                dialog?.window?.setLayout(
                    if (HBUtil.isLandscape(activity)) (this@DropRefineProductDialog.resources.displayMetrics.widthPixels.div(
                        2
                    ))
                    else ((this@DropRefineProductDialog.resources.displayMetrics.widthPixels * typedValue.float).toInt()),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            }
            // The content frame gets heightPixels × p, for example 2000 × 0.7 = 1400.
            view!!.findViewById<FrameLayout>(R.id.fragmentContent).layoutParams.height =
                (resources.displayMetrics.heightPixels * typedValue.float).toInt()

        }
        ((dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { it1 ->
            var parent = it1.parent as? CoordinatorLayout
            val behavior = BottomSheetBehavior.from(it1)
            // The peek height is the content height plus the done button and its vertical margins.
            // For example, 1400 + 120 + 16 + 16 = 1552, so the button shows under the content.
            behavior.peekHeight =
                (it1.resources.displayMetrics.heightPixels * typedValue.float).toInt() + this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).height +
                        (this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).layoutParams as ViewGroup.MarginLayoutParams).topMargin +
                        (this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            parent?.requestLayout()
        })
    }

    /**
     * Names of the region's search tabs, filled in onAttach. A tab's URL is recorded only when its
     * name appears here.
     */
    var supportedTabList: ArrayList<String> = ArrayList()

    /**
     * When both filter lists are empty, the button only gets the disabled background. A listener
     * set while filters existed stays attached, which is why onClick checks the lists again.
     */
    fun updateRefineDoneButton() {
        activity?.let { activity ->
            if (dropEventAction.productCateFilterList.isEmpty() && dropEventAction.productBrandFilterList.isEmpty()) {
                this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_btn_background_disabled
                    )
            } else {
                this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton).background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_btn_background_enabled
                    )
                this@DropRefineProductDialog.view!!.findViewById<MaterialButton>(R.id.dropRefineDoneButton)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (dropEventAction.productBrandFilterList.isNotEmpty() || dropEventAction.productCateFilterList.isNotEmpty()) {
                                // Set before the results screen opens, so the dismissal that
                                // follows does not resume the parent.
                                shouldResumeParent = false
                                val urlList: ArrayList<String> = arrayListOf()


                                // Builds one call per search tab from the tab's href and both
                                // filter lists. Only the URL of its request is read here.
                                for (i in 0 until mobileConfig.dropHomePageTabs.searchTabs.size) {
                                    var tempCall = client.getFilteredDropsResponseByLink(
                                        mobileConfig.dropHomePageTabs.searchTabs[i].href,
                                        dropEventAction.productBrandFilterList,
                                        dropEventAction.productCateFilterList,
                                        30
                                    )
                                    for (i1 in 0 until supportedTabList.size) {
                                        if (mobileConfig.dropHomePageTabs.searchTabs[i].name == supportedTabList.get(
                                                i1
                                            )
                                        ) {
                                            // Inserts at the tab's index. Tabs [A, B] whose names
                                            // both appear in supportedTabList give [urlA, urlB].
                                            urlList.add(
                                                i,
                                                tempCall.request().url.toString()
                                            )
                                        }
                                    }

                                    // Assigns the same list on every pass, so after the loop
                                    // dropEventAction holds every URL collected.
                                    dropEventAction.refineResultsLoggingUrlList = urlList

                                }
                                activity?.let { activity ->
                                    if (activity is DropRefineResultActivity) {
                                        activity.overridePendingTransition(0, 0)
                                        activity.finish()
                                    }
                                    val intent = Intent(activity, DropRefineResultActivity::class.java)
                                    startActivity(intent)
                                }

                            }
                        }

                    })
            }
        }
    }
}
