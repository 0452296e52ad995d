/*
 * Shows trading-post products in a paged grid with pull-to-refresh, load-more on scroll and a
 * refine/reset filter flow. The adapter keeps no list of its own: every count, view type and bind
 * reads the current value of the view model's mediator live data, so each change to that data must
 * be followed by a notify call. Fetches start from onResume when the list is empty, from the
 * refresh gesture, from the scroll listener at the end of the list, or from the refine view
 * model's query map. onViewCreated gives the view model its client before any of these can run.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostItemDecoration
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostProductsViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData


class TradingPostProductsFragment : KodeinAwareFragment() {

    /**
     * Used only as the tag of the debug log for the built refine URL.
     */
    val TAG = this::class.java.simpleName

    /**
     * Both view models use this fragment as their owner, so they outlive view recreation but not
     * the fragment itself.
     */
    val viewModel by viewModels<TradingPostProductsViewModel>()
    val refineViewModel by viewModels<TradingPostRefineViewModel>()
    // shared with the parent fragment so currency changes reach this list
    val currencyViewModel by viewModels<TradingPostChooseCurrencyViewModel> ({requireParentFragment()})


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.recyclerview_with_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is no Hilt view model: it gets the fragment's injected client.
        viewModel.zensatixClient = zensatixClient


        // The adapter reads the view model on every call, so it needs no data passed in here.
        requireView().baseRecyclerView.adapter = RecyclerViewAdapter()

        // 12-column grid: products take 3/4/6 columns depending on device, everything else spans the full row
        requireView().baseRecyclerView.layoutManager = CustomGridLayoutManager(view.context, 12).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example of the span values: on a phone a product takes 6 of 12 columns,
                    // giving two per row; a portrait tablet takes 4, giving three per row; a
                    // landscape tablet takes 3, giving four per row.
                    return when(requireView().baseRecyclerView.adapter?.getItemViewType(position)){
                        VIEW_TYPE.NORMAL ->
                            if(HBUtil.isTablet(view.context)){
                                if(HBUtil.isLandscape(view.context))
                                    3
                                else
                                    4
                            }else{
                                6
                            }
                        // The loading row and any other type fill the whole row, so the spinner
                        // sits alone below the products.
                        VIEW_TYPE.LOADING -> 12
                        else -> 12
                    }
                }
            }
        }



        requireView().baseRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The grid manager's item count is the adapter's count, including a loading row if
                // the data has one.
                val totalItemCount = (requireView().baseRecyclerView.layoutManager as CustomGridLayoutManager).itemCount
                val lastVisibleItem = (requireView().baseRecyclerView.layoutManager as CustomGridLayoutManager).findLastCompletelyVisibleItemPosition()


                // The non-zero check matters: with no items, findLastCompletelyVisibleItemPosition
                // returns NO_POSITION (-1), which equals 0 - 1 and would start a load. With 20
                // items, a load starts once item 19 is fully visible.
                if (totalItemCount !=0 && totalItemCount -1 == lastVisibleItem) {
                    // onScrolled fires many times per gesture, so these flags stop a second
                    // request while one is running or after the last page.
                    if (viewModel.canLoadMore && !viewModel.isLoading) {
                        viewModel.getResponse()
                    }
                }


                // Scrolling down hides the buttons. Any dy of zero or less shows them, including
                // the zero-delta call RecyclerView makes after a layout change.
                if(dy>0){
                    hideRefineButton()
                }else{
                    showRefineButton()
                }

            }
        })


        requireView().baseRecyclerView.addItemDecoration(TradingPostItemDecoration())



        requireView().swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The data is cleared and the adapter notified before the request, so the grid
                // empties at once rather than keeping old positions the adapter can no longer
                // read.
                requireView().loadingCircleLayout.visibility = View.VISIBLE
                viewModel.apply {
                    clearAll()
                    showAllProgressBar()
                    requireView().baseRecyclerView.adapter?.notifyDataSetChanged()
                    // A refresh keeps the current mode: filtered results are reloaded while refine
                    // is on, the plain feed otherwise.
                    if(isOnRefine) {
                        getRefineResponse()
                    }else{
                        getResponse()
                    }
                }
            }
        })

        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner, object :
            Observer<ResponseDataWrapper> {
            override fun onChanged(it: ResponseDataWrapper) {
                // Every update hides the spinners and the refresh indicator, even one with no
                // items.
                requireView().loadingCircleLayout.visibility = View.GONE
                requireView().swipeRefreshLayout.isRefreshing = false
                // Only a non-empty update pushes filters, shows the refine button and rebinds the
                // grid.
                if (it!!.data.isNotEmpty()) {
                    // The refine sheet offers the filters the feed came with.
                    viewModel.filters?.let { refineViewModel.setFilters(it) }
                    showRefineButton()
                    requireView().baseRecyclerView.adapter?.notifyDataSetChanged()
                }

            }
        })


        refineViewModel.queryMapMutableLiveData.observe(viewLifecycleOwner, object : Observer<Map<String, List<String>>?>{
            override fun onChanged(map: Map<String, List<String>>?) {
                // A null map means the filters were cleared. The fragment leaves refine mode,
                // hides reset and reloads the unfiltered feed from its first page.
                if(map == null){
                    requireView().reset.visibility = View.GONE
                    requireView().loadingCircleLayout.visibility = View.VISIBLE
                    viewModel.apply {
                        isOnRefine = false
                        clearAll()
                        showAllProgressBar()
                        requireView().baseRecyclerView.adapter?.notifyDataSetChanged()
                        getResponse() // reset to origin
                    }
                }else{
                    // Filtered requests are built on the first-page URL, so they always start
                    // again at page one.
                    val baseUri = Uri.parse(viewModel.firstPageUrl)
                    val builder = baseUri.buildUpon()


                    // Each key becomes one query parameter whose value is a bracketed list of
                    // quoted strings. For example, {"color": ["red", "blue"]} gives
                    // color=["red","blue"] and {"size": ["M"]} gives size=["M"].
                    // appendQueryParameter percent-encodes the brackets and quotes.
                    val arrayQuery = map.map {
                        if(it.value.size == 1){
                            builder.appendQueryParameter(it.key, "[\"${it.value.first()}\"]" )
                        }else{
                            builder.appendQueryParameter(it.key, it.value.joinToString (prefix="[", postfix="]"){"\"$it\""})
                        }
                    }

                    val finalURL = builder.toString()
                    Log.d(TAG, "final url= $finalURL")

                    // Reset stays visible for as long as filtered results are shown.
                    requireView().reset.visibility = View.VISIBLE
                    viewModel.apply {
                        isOnRefine = true
                        clearAll()
                        showAllProgressBar()
                        requireView().baseRecyclerView.adapter?.notifyDataSetChanged()
                        getRefineResponse(finalURL)
                    }
                }
            }
        })

        currencyViewModel.currencyChangedMutableLiveData.observe(viewLifecycleOwner, object : Observer<String?>{
            override fun onChanged(it: String?) {
                // A currency change makes no new request; it only rebinds the items already
                // loaded.
                requireView().baseRecyclerView.adapter?.notifyDataSetChanged()

            }
        })

        setupRefineButton()

    }



    override fun onResume() {
        super.onResume()
        // The first load runs only while there is no data, so coming back to this fragment keeps
        // the list and its scroll position. ARG_URL is null if the argument is missing.
        if (viewModel.testViewListMediatorLiveData.value?.data.isNullOrEmpty()) {
            showAllProgressBar()
            // The products tab's address comes from the mobile config (the home tab's href).
            viewModel.getResponse(arguments?.getString("ARG_URL"))
        }
    }

    fun setupRefineButton(){
        // Tinting needs an activity; while detached the buttons keep their default tint.
        activity?.let { activity ->
            listOf(requireView().refine, requireView().reset).forEach {
                it.backgroundTintList = ColorStateList.valueOf(HBUtil.getDarkThemeMaskedColor(activity, it))
            }
        }

        requireView().refine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is shown on the child fragment manager with no tag.
                TradingPostDialogFragment().show(childFragmentManager, null)
            }

        })

        requireView().reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The feed itself is not touched here; resetting is left to the refine view model.
                refineViewModel.resetFeed()
            }

        })


    }

    /**
     * Refine shows whenever products are present; reset joins it only in refine mode.
     */
    fun showRefineButton() {
        requireView().refine.show()
        if (viewModel.isOnRefine)
            requireView().reset.show()
    }

    fun hideRefineButton(){
        // Both buttons are hidden together so reset never floats alone while scrolling down.
        listOf(requireView().reset, requireView().refine).forEach {
            it.hide()
        }
    }

    fun showAllProgressBar() {
        // Both loading views are shown; only the outer one is hidden again when data arrives.
        requireView().loadingCircleLayout.visibility = View.VISIBLE
        requireView().lylib_ui_loading_circle.visibility = View.VISIBLE

    }

    inner class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Any view type other than NORMAL gets the load-more layout, just as the span lookup gives
         * it the full row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE.NORMAL -> {
                    val view = inflater.inflate(R.layout.item_tradingpost_products, parent, false)
                    TradingPostProductItemViewHolder(view)
                }
                VIEW_TYPE.LOADING -> {
                    val view = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    LoadMoreItemViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    LoadMoreItemViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int {
            // No value yet means zero items, so the grid stays empty until the first response.
            return viewModel.testViewListMediatorLiveData.value?.data?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // An item with a null view type, or no data at all, is treated as a loading row.
            return viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.viewType
                ?: VIEW_TYPE.LOADING
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only product holders are bound; load-more rows show a static spinner and take no
            // data.
            when(holder){
                is TradingPostProductItemViewHolder ->{
                    viewModel.testViewListMediatorLiveData.value?.data?.let {
                        // A NORMAL item's view object must be TradingPostData, or this cast
                        // throws.
                        holder.setProduct(it[position].viewObject as TradingPostData)
                    }

                }
            }
        }

    }


}

// The views of recyclerview_with_refresh, looked up by id (the Kotlin synthetic properties are gone).
private val View.baseRecyclerView: RecyclerView get() = findViewById(R.id.baseRecyclerView)
/**
 * Each getter calls findViewById on every access; nothing is cached, so callers on requireView()
 * always get the current view's child.
 */
private val View.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
private val View.loadingCircleLayout: View get() = findViewById(R.id.loadingCircleLayout)
private val View.lylib_ui_loading_circle: View get() = findViewById(R.id.lylib_ui_loading_circle)
private val View.refine: ExtendedFloatingActionButton get() = findViewById(R.id.refine)
private val View.reset: ExtendedFloatingActionButton get() = findViewById(R.id.reset)
