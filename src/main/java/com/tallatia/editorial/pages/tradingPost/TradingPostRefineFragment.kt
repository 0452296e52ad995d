/*
 * Lists the refine sheet's filters, one row each, with the filter's label and, when options are
 * picked, their count in parentheses. All state lives in the view model held by the enclosing
 * TradingPostDialogFragment: the filter list, the picks by filter key, and currentFilter. A row
 * tap sets currentFilter before navigating, so the options page knows which filter to show. The
 * list is redrawn whenever the filter list LiveData is set again.
 */
package com.tallatia.editorial.pages.tradingPost

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * First page of the refine sheet: one row per filter, with the count of options picked; a row opens
 * the filter's options.
 */
@AndroidEntryPoint
class TradingPostRefineFragment : Hilt_TradingPostRefineFragment() {

    /**
     * Looked up on every access from the fragment two levels up. Reading it before the fragment is
     * attached, or under any other host, throws: requireParentFragment fails without a parent, and
     * the cast fails for any other type.
     */
    val viewModel get() = (requireParentFragment().requireParentFragment() as TradingPostDialogFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // There is no layout file: the RecyclerView itself is the fragment's view, laid out as a
        // vertical list.
        return RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view as RecyclerView
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // A null or empty filter list gives no rows, so the bind below is not reached in that
            // case.
            override fun getItemCount() = viewModel.filterListMutableLiveData.value?.size ?: 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_drop_filter, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val filter = viewModel.filterListMutableLiveData.value!![position]
                // A filter never touched has no entry and counts 0. For example, two picks under
                // the label "Brand" show "Brand (2)".
                val picked = viewModel.selectedOptions[filter.key]?.size ?: 0
                holder.itemView.findViewById<TextView>(R.id.tv_basic).text =
                    if (picked > 0) "${filter.label} ($picked)" else filter.label
                holder.itemView.setOnClickListener {
                    // This must be set before navigating, because the options page reads
                    // currentFilter when its view is created.
                    viewModel.currentFilter = filter
                    // The label is URI-encoded so that spaces or '&' in it keep the route's query
                    // intact. A null label passes an empty title.
                    findNavController().navigate("options_detail?title=" + Uri.encode(filter.label ?: ""))
                }
            }
        }
        // Reset empties the picks: the counts are shown again.
        viewModel.filterListMutableLiveData.observe(viewLifecycleOwner) { recyclerView.adapter?.notifyDataSetChanged() }
    }
}
