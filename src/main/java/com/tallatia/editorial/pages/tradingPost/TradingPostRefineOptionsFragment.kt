/*
 * Shows the options of the view model's currentFilter, with a check mark on each option whose key
 * is picked for that filter, and toggles a pick on tap. The filter is read once when the view is
 * created, so it stays the one the first page chose for as long as this view lives. With no
 * currentFilter, no adapter is set and the list stays empty. Picks go through toggleOption, which
 * handles single- and multi-select filters, and the rows are redrawn after each tap and whenever
 * the filter list is set again.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * Second page of the refine sheet: the options of the filter picked on the first page, each with a
 * check mark when picked; a tap picks or drops it.
 */
@AndroidEntryPoint
class TradingPostRefineOptionsFragment : Hilt_TradingPostRefineOptionsFragment() {

    /**
     * This is the same lookup as on the first page, so both pages work on the one view model the
     * dialog holds.
     */
    val viewModel get() = (requireParentFragment().requireParentFragment() as TradingPostDialogFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = viewModel.currentFilter ?: return
        val recyclerView = view as RecyclerView
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = filter.options?.size ?: 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_drop_filter, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = filter.options[position]
                holder.itemView.findViewById<TextView>(R.id.tv_basic).text = option.label
                holder.itemView.findViewById<View>(R.id.filter_checkmark).visibility =
                    if (viewModel.isSelected(filter.key, option.key)) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {
                    viewModel.toggleOption(filter, option.key)
                    // The whole list is redrawn, not just this row, because on a single-select
                    // filter a new pick also drops the earlier pick shown in another row.
                    notifyDataSetChanged()
                }
            }
        }
        // Reset empties the picks: the check marks go.
        viewModel.filterListMutableLiveData.observe(viewLifecycleOwner) { recyclerView.adapter?.notifyDataSetChanged() }
    }
}
