/*
 * Shows trading-post highlights from a view model as a paged grid, inside a layout with
 * pull-to-refresh and a loading overlay. onResume starts the first fetch when no items are held
 * yet. Scrolling until the last item is completely visible calls getResponse() again, but only
 * while the view model reports it can load more and is not already loading. Pull-to-refresh clears
 * the data and fetches again. Each non-empty emission of the view model's live data hides the
 * overlay, stops the refresh spinner and redraws the list, and the adapter reads its items
 * straight from that live data's current value.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostItemDecoration
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostHighlightsViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostHighlightsFragment() : KodeinAwareFragment() {

    private val TAG = this::class.java.simpleName
    /**
     * Scoped to this fragment through viewModels(), so the held list survives configuration
     * changes.
     */
    val viewModel: TradingPostHighlightsViewModel by viewModels()

    fun getTAG(): String {
        return TAG
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.recyclerview_with_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is no Hilt view model: it gets the fragment's injected client.
        viewModel.zensatixClient = zensatixClient
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = RecyclerViewAdapter()

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).apply {
            // Six spans let 6, 3 and 2 mean one, two or three items per row: a phone puts one
            // highlight per row, a tablet in portrait puts two and a tablet in landscape puts
            // three.
            layoutManager = CustomGridLayoutManager(view.context, 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A null adapter yields null here, which falls to the full-width else
                        // branch.
                        return when (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter
                            ?.let { it.getItemViewType(position) }) {
                            VIEW_TYPE.HIGHLIGHTS_ITEM -> {
                                if(!HBUtil.isTablet(view.context)) 6 else {
                                    if(HBUtil.isLandscape(view.context)) {
                                        2
                                    } else {
                                        3
                                    }
                                }
                            }
                            VIEW_TYPE.LOADING -> 6
                            else -> 6
                        }
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int){
                super.onScrolled(recycler, dx, dy)
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as CustomGridLayoutManager
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition()
                // With 20 items, loading fires when position 19 is completely visible. The zero
                // check matters because an empty list gives 0 - 1 = -1, the same value the layout
                // manager returns when no item is completely visible.
                if (totalItemCount != 0 && totalItemCount - 1 == visibleItemCount) {
                    // Scroll callbacks arrive many times per gesture, so the isLoading check keeps
                    // a single request in flight.
                    if (viewModel.canLoadMore && !viewModel.isLoading) {
                        viewModel.getResponse()
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(TradingPostItemDecoration())

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
            viewModel.run {
                // Data is cleared and the adapter notified before fetching, so stale rows vanish
                // at once instead of staying until the new page arrives.
                this.clearAll()
                showAllProgressBar()
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
                getResponse()
            }
        }

        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner, object : Observer<ResponseDataWrapper> {
            override fun onChanged(t: ResponseDataWrapper) {
                // Empty emissions are ignored, so the overlay and refresh spinner stay up until
                // items actually arrive.
                if (t.data.isNotEmpty()) {
                    requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Inner so it can read the fragment's viewModel, its only data source.
     */
    inner class RecyclerViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            val viewHolder: RecyclerView.ViewHolder
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {
                VIEW_TYPE.HIGHLIGHTS_ITEM -> {
                    val v1 = LayoutInflater.from(parent.context).inflate(R.layout.item_tradingpost_highlights_feed, parent, false)
                    viewHolder = TradingPostHighlightsItemViewHolder(v1)
                }
                VIEW_TYPE.LOADING -> {
                    val v = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    viewHolder = LoadMoreItemViewHolder(v)
                }
                else -> {
                    val v = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    viewHolder = LoadMoreItemViewHolder(v)
                }
            }
            return viewHolder
        }

        override fun getItemCount(): Int {
            // Reports zero before the live data has emitted.
            return viewModel?.testViewListMediatorLiveData?.value?.data?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // If there is no data or the item has no view type, the row is treated as a loading
            // row.
            return viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.viewType ?: VIEW_TYPE.LOADING
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            viewModel.testViewListMediatorLiveData.value?.data?.let {
                // Only highlight holders get bound; load-more rows show their layout as inflated.
                // Items of that type must carry TradingPostData, or the cast throws.
                when (holder) {
                    is TradingPostHighlightsItemViewHolder -> {
                        holder.setHighlights(it[position].viewObject as TradingPostData)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetches only when nothing is held, so returning to this fragment keeps the list already
        // loaded.
        if (viewModel.testViewListMediatorLiveData.value?.data.isNullOrEmpty()) {
            showAllProgressBar()
            viewModel.getResponse("https://zensatix.com/trading-post/highlights")
        }
    }


    fun showAllProgressBar() {
        // Both the overlay container and its spinner are made visible, because either one could
        // have been hidden.
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).visibility = View.VISIBLE
    }

}
