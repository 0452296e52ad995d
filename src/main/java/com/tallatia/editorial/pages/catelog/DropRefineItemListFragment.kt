/*
 * Shows a checkable list of drop filter values, either brands or categories depending on the
 * filter type in the fragment arguments, and keeps the chosen values in selection lists held by
 * the DropEventAction instance. onViewCreated copies the matching available-filter list into
 * baseDataList, wires the toolbar, and only then attaches RecyclerViewAdapter, which reads that
 * list by position. Each ItemViewHolder takes its checked state on bind from whether its
 * filterValue is in the brand or category selection list. Its click handler toggles that state,
 * adds or removes the value, and publishes updateRefineDoneButton.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.drop.responses.models.DropFilterItem
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class DropRefineItemListFragment : Fragment() {
    val TAG = DropRefineItemListFragment::class.java.simpleName
    /**
     * Read from the arguments in onViewCreated, and null when ARG_DROP_FILTER_TYPE is absent,
     * which the string comparisons below treat as the category case.
     */
    var filterType: String? = null
    val dropEventAction = DropEventAction.getInstance()
    /**
     * Filled only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseDataList: ArrayList<DropFilterItem>

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list on each view creation, so a view recreated from the back stack does not
        // append the available filters a second time.
        this.baseDataList = ArrayList()
        this.filterType = arguments?.getString(ARG_DROP_FILTER_TYPE)
        // Kotlin's nullable equals returns false for a null filterType against "brands", so a
        // missing argument shows the category list, while "Brands" or "BRANDS" still pick brands.
        when {
            filterType.equals("brands", ignoreCase = true) -> {
                this.baseDataList.addAll(dropEventAction.availableBrandFilterList)
            }
            else -> {
                this.baseDataList.addAll(dropEventAction.availableCateFilterList)
            }
        }
        this.requireView().findViewById<ConstraintLayout>(R.id.toolbar_layout)?.let { layout ->
            activity?.let { activity ->
                HBUtil.applyDarkThemeOverlay(activity, layout)
            }
        }

        this.requireView()
            .findViewById<TextView>(R.id.toolbar_topright_icon)
            .apply {
                text = getString(R.string.drop_refine_dialog_clear)
            }
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only holders currently bound are reset; the rest rebind from the cleared lists
                    this@DropRefineItemListFragment.requireView()
                        .findViewById<RecyclerView>(R.id.basicRecyclerView)
                        ?.let {
                            it.adapter?.apply {
                                for (i in 0 until itemCount) {
                                    // Only on-screen rows have a holder, so other positions return
                                    // null and are skipped; the cast holds because
                                    // RecyclerViewAdapter creates only ItemViewHolder.
                                    if (it.findViewHolderForAdapterPosition(i) != null) {
                                        val holder =
                                            it.findViewHolderForAdapterPosition(i) as ItemViewHolder
                                        // resetItemView changes only the row's look; the selection
                                        // list itself is emptied by the clear call that follows.
                                        holder.resetItemView()
                                    }
                                }
                            }
                        }
                    when {
                        this@DropRefineItemListFragment.filterType.equals(DropRefineProductFragment.filterType_brand, ignoreCase = true) -> {
                            dropEventAction.clearProductBrandFilterList()
                        }
                        else -> {
                            dropEventAction.clearProductCateFilterList()
                        }
                    }
                    // Published after clearing, so listeners read the emptied list.
                    dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)
                }
            })

        this.requireView()
            .findViewById<ImageView>(R.id.backButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Pops from the parent's child back stack; nothing happens if this fragment
                    // has no parent.
                    parentFragment?.childFragmentManager?.popBackStack()
                }
            })

        this.requireView()
            .findViewById<TextView>(R.id.toolbar_topright_icon)
            .visibility = View.GONE


        // Shows the raw argument string, for example "brands", as the title; a null type leaves
        // the title empty.
        this.requireView()
            .findViewById<TextView>(R.id.toolbar_title)
            ?.text =filterType

        this.requireView()
            .findViewById<RecyclerView>(R.id.basicRecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(this@DropRefineItemListFragment.activity)
                // Attached last, after baseDataList is filled, because getItemCount and
                // onBindViewHolder read it directly.
                adapter = RecyclerViewAdapter()
            }
    }

    inner class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemViewHolder(
                inflater.inflate(R.layout.item_drop_filter, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only ItemViewHolder.
            val holder = holder as ItemViewHolder
            val dropFilterItem = baseDataList[position]
            this@DropRefineItemListFragment.apply {
                holder.setItemView(filterItem = dropFilterItem)
            }
        }

        override fun getItemCount(): Int {
            return baseDataList.size
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label: TextView? = itemView.findViewById(R.id.tv_basic)
        var checkMark: ImageButton? = itemView.findViewById(R.id.filter_checkmark)

        /**
         * Each bind sets both the check mark and the selected flag from the selection list, so a
         * recycled row does not keep the previous item's state. The click listener is replaced on
         * every bind so that it captures the current filterItem.
         */
        fun setItemView(filterItem: DropFilterItem) {
            label?.text = filterItem.filterName

            when {
                filterType.equals(DropRefineProductFragment.filterType_brand, ignoreCase = true) -> {
                    when {
                        dropEventAction.productBrandFilterList.contains(filterItem.filterValue) -> {
                            checkMark?.visibility = View.VISIBLE
                            itemView.setSelected(true)
                        }
                        else -> {
                            checkMark?.visibility = View.GONE
                            itemView.setSelected(false)
                        }
                    }
                }
                else -> {
                    when {
                        dropEventAction.productCateFilterList.contains(filterItem.filterValue) -> {
                            checkMark?.visibility = View.VISIBLE
                            itemView.setSelected(true)
                        }
                        else -> {
                            checkMark?.visibility = View.GONE
                            itemView.setSelected(false)
                        }
                    }
                }
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The view's selected flag is the toggle: from unselected, one tap shows the
                    // check mark and adds filterValue, and a second tap hides it and removes one
                    // occurrence.
                    itemView.setSelected(!itemView.isSelected)
                    when {
                        itemView.isSelected -> {
                            checkMark?.visibility = View.VISIBLE
                            when {
                                filterType.equals(DropRefineProductFragment.filterType_brand, ignoreCase = true) -> {
                                    dropEventAction.productBrandFilterList.add(filterItem.filterValue)
                                }
                                else -> {
                                    dropEventAction.productCateFilterList.add(filterItem.filterValue)
                                }
                            }
                        }
                        !itemView.isSelected -> {
                            checkMark?.visibility = View.GONE
                            when {
                                filterType.equals(DropRefineProductFragment.filterType_brand, ignoreCase = true) -> {
                                    dropEventAction.productBrandFilterList.remove(filterItem.filterValue)
                                }
                                else -> {
                                    dropEventAction.productCateFilterList.remove(filterItem.filterValue)
                                }
                            }
                        }
                    }
                    // Sent on every tap, whether the value was added or removed.
                    dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)
                }
            })
        }

        fun resetItemView() {
            itemView.setSelected(false)
            checkMark?.visibility = View.GONE
        }
    }


    companion object {
        @JvmStatic
        val ARG_DROP_FILTER_TYPE = "ARG_DROP_FILTER_TYPE"

        @JvmStatic
        fun newInstance(bundle: Bundle): DropRefineItemListFragment {
            val fragment = DropRefineItemListFragment()
            fragment.setArguments(bundle);
            return fragment
        }
    }
}
