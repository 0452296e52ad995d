/*
 * Shows a refine-filter screen as a bottom-sheet dialog stretched to nearly full screen height,
 * with a nested navigation host that moves between a filter list and an options-detail screen.
 * Selections live in a view model scoped to the parent fragment, so the dialog and its nested
 * screens share one filter state. Navigation listeners, attached on resume and detached on pause,
 * keep the toolbar title and the close/back buttons in step with the nested screen. Done posts the
 * query only when something is selected; any dismissal then tells the view model the dialog
 * closed.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TradingPostDialogFragment : Hilt_TradingPostDialogFragment() {

    val TAG = javaClass.simpleName


    /**
     * Scoped to the parent fragment, so requireParentFragment throws unless this dialog was shown
     * through a fragment's child fragment manager; the state outlives the dialog itself.
     */
    val viewModel: TradingPostRefineViewModel by viewModels({ requireParentFragment() })

    // The in-dialog graph (filters -> options_detail) is built in code once the host has its controller.
    private val internalDialogNavHost: NavHostFragment = NavHostFragment()

    /**
     * Uses the destination label when one is set, else the "title" argument; options_detail has no
     * label, so its title comes from the route argument, and with neither the title is cleared.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { _: NavController, navDestination: NavDestination, args: Bundle? ->
            requireView().findViewById<TextView>(R.id.toolbar_title)?.text =
                navDestination.label ?: args?.getString("title")
        }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Any entry in the nested host's back stack means a screen sits above the start
        // destination, so back replaces close; an empty stack restores close.
        if (internalDialogNavHost.childFragmentManager.backStackEntryCount != 0) {
            requireView().findViewById<ImageView>(R.id.filterCloseButton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.filterBackButton).apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.filterCloseButton).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.filterBackButton).apply {
                visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Stretch the bottom sheet to the screen height minus the status bar
        dialog?.setOnShowListener { dialog ->
            val layout = (dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout?.let {
                val layoutParams = it.layoutParams
                // Height is the screen height minus the status-bar dimension, e.g. 2400 px minus
                // 72 px gives 2328 px.
                layoutParams.height =
                    it.resources.displayMetrics.heightPixels - it.resources.getDimension(R.dimen.status_bar_height).toInt()
                val behavior =
                    BottomSheetBehavior.from(layout)
                // Peek height matches the sheet height, so the sheet opens at full size instead of
                // a partly collapsed state.
                behavior.peekHeight =
                    (it.resources.displayMetrics.heightPixels - it.resources.getDimension(
                        R.dimen.status_bar_height
                    )).toInt()

            }
        }

        return inflater.inflate(R.layout.drop_filter_dialog, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        HBUtil.applyDarkThemeOverlay(view.context, toolbar)

        requireView().findViewById<ImageView>(R.id.filterCloseButton).apply {
            setOnClickListener {
                this@TradingPostDialogFragment.dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.filterResetButton).apply {
            setOnClickListener {
                viewModel.clearFilter()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.dropRefineDoneButton).apply {
            setOnClickListener {

                // Posting is skipped without a selection, yet the dialog is still dismissed either
                // way.
                if (viewModel.hasSelection()) {
                    viewModel.postQueryString()
                }

                dismiss()
            }
        }



        // Committed synchronously so the host's navController exists before the graph is set just
        // below; a deferred commit would leave it unavailable at that point.
        childFragmentManager.beginTransaction()

            .replace(
                R.id.fragmentContainer,
                internalDialogNavHost,

                )
            .setPrimaryNavigationFragment(internalDialogNavHost)
            .commitNowAllowingStateLoss()
        // The graph is assigned each time the view is created, starting on "filters"; the detail
        // route takes an optional title argument that feeds the toolbar.
        internalDialogNavHost.navController.graph = internalDialogNavHost.navController.createGraph(startDestination = "filters") {
            fragment<TradingPostRefineFragment>("filters") { label = getString(R.string.tradingpost_refine_title) }
            fragment<TradingPostRefineOptionsFragment>("options_detail?title={title}")
        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from close, done or a swipe.
        viewModel.onDialogClosed()
    }

    override fun onResume() {
        super.onResume()


        internalDialogNavHost.findNavController()
            .addOnDestinationChangedListener(destinationListener)
        requireView().findViewById<ImageView>(R.id.filterBackButton).apply {
            setOnClickListener {
                // Back pops only the nested graph; closing the whole dialog stays with the close
                // button.
                internalDialogNavHost.findNavController().popBackStack()
            }
        }

        // Listeners are added here and removed in onPause because both call requireView, which
        // throws once the view is gone.
        internalDialogNavHost.childFragmentManager.addOnBackStackChangedListener(backStackListener)

    }

    override fun onPause() {
        internalDialogNavHost.findNavController().removeOnDestinationChangedListener(destinationListener)
        internalDialogNavHost.childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onPause()
    }


}
