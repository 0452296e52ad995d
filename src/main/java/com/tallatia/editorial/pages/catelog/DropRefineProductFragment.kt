/*
 * Serves as the refine sheet's first page, with one row each for categories and brands. Tapping a
 * row replaces the sheet's fragmentContent container with a DropRefineItemListFragment for that
 * filter type. Each onResume publishes updateRefineDoneButton on the shared DropEventAction
 * stream.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R

class DropRefineProductFragment : Fragment() {
    val TAG = DropRefineProductFragment::class.java.simpleName

    val dropEventAction = DropEventAction.getInstance()
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // baseFragmentView is filled only on the first call and kept afterwards, while the
        // returned view is inflated anew on every call.
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.drop_filter_fragment, container, false)
        }
        return inflater.inflate(R.layout.drop_filter_fragment, container, false)
    }

    var baseFragmentView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // Each filter type opens its checklist in the sheet, on the sheet's back stack, which the
        // checklist's back button pops.
        for ((rowId, filterType) in listOf(R.id.refineCategoryRow to filterType_category, R.id.refineBrandRow to filterType_brand)) {
            // The row's label doubles as the filter type passed to the checklist and as the back
            // stack entry name.
            view.findViewById<TextView>(rowId).apply { text = filterType }.setOnClickListener {
                val bundle = Bundle()
                bundle.putString(DropRefineItemListFragment.ARG_DROP_FILTER_TYPE, filterType)
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContent, DropRefineItemListFragment.newInstance(bundle))
                    .addToBackStack(filterType)
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again whenever the sheet returns to this page, so the done button is refreshed each
        // time.
        dropEventAction.setDropGeneralEventSubject(
            DropEventAction.EventType.updateRefineDoneButton)
    }

    companion object {
        /**
         * These labels are shown on the rows and also serve as the filter type keys.
         */
        val filterType_category = "Categories"
        val filterType_brand = "Brands"

        @JvmStatic
        fun newInstance(): DropRefineProductFragment {
            return DropRefineProductFragment()
        }
    }
}
