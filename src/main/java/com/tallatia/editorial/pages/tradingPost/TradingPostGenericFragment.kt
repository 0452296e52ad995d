/*
 * Shows a paged trading-post feed in a 12-column grid, backed by a view model shared with the host
 * activity. onViewCreated styles the toolbar, wires the back and share buttons, installs the
 * adapter, span rules, scroll listener and decoration, and then observes the view model's list
 * LiveData. Each emission triggers a full adapter refresh. The adapter reads the LiveData's
 * current value directly for count, view type and binding, so it always shows what the view model
 * last published. When the last item becomes fully visible, the fragment asks the view model for
 * the next page.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostItemDecoration
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.DividerViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.HeaderItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostDropsItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureProductSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsDescriptionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostGenericFragment : KodeinAwareFragment() {
    val TAG: String = this::class.java.simpleName
    /**
     * activityViewModels scopes the view model to the activity, so toolbarTitle, firstPageUrl and
     * the list state outlive this fragment's view.
     */
    val viewModel:TradingPostGenericActivityViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tradingpost_generic_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // requireView works here because onCreateView has already returned the inflated layout.
        HBUtil.applyDarkThemeOverlay(
            view.context,
            requireView().findViewById<Toolbar>(R.id.toolbar)
        )
        // The adapter is installed before the observer is registered, so emissions find an adapter
        // to refresh; the safe call on adapter would otherwise skip the refresh silently.
        setupToolbar()
        setupRecyclerView()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // notifyDataSetChanged rebinds every row because the adapter keeps no copy of the old list
        // to compare against.
        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner, Observer {
            // Logs the adapter count before the refresh next to the new data size, so the two can
            // be compared.
            Log.d(viewModel.TAG, "adapter count on observe= ${requireView().findViewById<RecyclerView>(R.id.genericRecycleView).adapter?.itemCount?:0}" +
                    ", response size= ${it.data.size}")

            requireView()
                .findViewById<RecyclerView>(R.id.genericRecycleView)
                .adapter?.notifyDataSetChanged()
        })
    }

    fun setupToolbar() {
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }

        // An empty title keeps whatever text the layout defines.
        if(viewModel.toolbarTitle.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.toolbarTitle).setText(viewModel.toolbarTitle)
        }

        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener {
            val bundle = Bundle()
            // The link is read when the button is clicked, so it reflects the view model's
            // firstPageUrl at that moment.
            bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, viewModel.firstPageUrl)
            // childFragmentManager ties the bottom sheet to this fragment's lifecycle.
            ShareArticleBottomSheetDialogFragment.getInstance(bundle).show(childFragmentManager.beginTransaction(), "share")
        }
    }

    fun setupRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.genericRecycleView).adapter = RecyclerviewAdapter()
        // If the fragment has no activity, only the adapter and decoration are set, with no layout
        // manager or paging listener.
        activity?.let { activity ->
            requireView().findViewById<RecyclerView>(R.id.genericRecycleView).layoutManager = CustomGridLayoutManager(context, 12).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        var span = 12

                        // The span comes from the adapter's view type for the position; with no
                        // adapter, the default of 12 (full width) stays.
                        val featuredType = requireView().findViewById<RecyclerView>(R.id.genericRecycleView).adapter?.getItemViewType(position)

                        featuredType?.let { featuredType ->
                            when (featuredType) {
                                VIEW_TYPE.NORMAL,
                                VIEW_TYPE.DROPS_ITEM
                                -> {
                                    // Product and drop cards: a landscape tablet uses span 3,
                                    // giving 4 per row; a portrait tablet uses 4, giving 3 per
                                    // row; a phone uses 6, giving 2 per row.
                                    if (HBUtil.isTablet(activity)) {
                                        span = if (HBUtil.isLandscape(activity)) {
                                            3
                                        } else {
                                            4
                                        }
                                    } else {
                                        span = 6
                                    }
                                }

                                // Headers, dividers and the load-more row always take the full
                                // width.
                                VIEW_TYPE.HEADER, VIEW_TYPE.DIVIDER, VIEW_TYPE.LOADING -> {
                                    span = 12
                                }

                                // Highlights are full width on phones; on tablets, span 4 gives 3
                                // per row in landscape and span 6 gives 2 per row in portrait.
                                VIEW_TYPE.HIGHLIGHTS_ITEM -> {
                                    span = 12
                                    if (HBUtil.isTablet(activity)) {
                                        if (HBUtil.isLandscape(activity)) {
                                            span = 4
                                        } else {
                                            span = 6
                                        }
                                    }

                                }

                                else -> {
                                    // Any other type, including DROP_HEADER and the feature
                                    // section, takes the full row.
                                    span = 12
                                }
                            }
                        }
                        return span
                    }
                }
            }

            requireView().findViewById<RecyclerView>(R.id.genericRecycleView).addOnScrollListener(object :
                RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The cast relies on the CustomGridLayoutManager set just above.
                    val layout = requireView().findViewById<RecyclerView>(R.id.genericRecycleView).layoutManager as CustomGridLayoutManager
                    val totalItem = layout.itemCount
                    // findLastCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item
                    // is fully visible. With 20 items, paging triggers only when it returns 19.
                    val lastVisibleItem = (requireView().findViewById<RecyclerView>(R.id.genericRecycleView).layoutManager as CustomGridLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Load the next page once the last item is fully visible
                    if(totalItem != 0 && totalItem-1 == lastVisibleItem) {
                        // onScrolled fires repeatedly while the list rests at its end; the view
                        // model's canLoadMore and isLoading flags decide whether getResponse is
                        // called.
                        if (viewModel.canLoadMore&& !viewModel.isLoading) {
                            viewModel.getResponse()
                        }
                    }
                }
            })

        }

        // Each call to setupRecyclerView adds another decoration instance, so this method runs
        // once per view.
        requireView().findViewById<RecyclerView>(R.id.genericRecycleView).addItemDecoration(TradingPostItemDecoration())
    }

    /**
     * It is an inner class so it can read the fragment's viewModel directly rather than holding
     * its own list.
     */
    inner class RecyclerviewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // HEADER maps to the highlights description holder, while DROP_HEADER maps to the
            // plain header holder; any unlisted type falls through to the feature product section.
            return when (viewType) {
                VIEW_TYPE.HEADER -> {
                    val view = layoutInflater.inflate(R.layout.item_tradingpost_highlights_feed_description, parent, false)
                    TradingPostHighlightsDescriptionViewHolder(view)
                }
                VIEW_TYPE.DROP_HEADER -> {
                    val view = layoutInflater.inflate(R.layout.item_drop_header, parent, false)
                    HeaderItemViewHolder(view)
                }
                VIEW_TYPE.NORMAL -> {
                    val view = layoutInflater.inflate(R.layout.item_tradingpost_products, parent, false)
                    TradingPostProductItemViewHolder(view)
                }
                VIEW_TYPE.DROPS_ITEM -> {
                    val view = layoutInflater.inflate(R.layout.item_tradingpost_upcoming_drops, parent, false)
                    TradingPostDropsItemViewHolder(view)
                }
                VIEW_TYPE.HIGHLIGHTS_ITEM -> {
                    val view = layoutInflater.inflate(R.layout.item_tradingpost_highlights_feed, parent, false)
                    TradingPostHighlightsItemViewHolder(view)
                }
                VIEW_TYPE.DIVIDER -> {
                    val view = layoutInflater.inflate(R.layout.divider, parent, false)
                    DividerViewHolder(view)
                }
                VIEW_TYPE.LOADING -> {
                    val view = layoutInflater.inflate(R.layout.loadmore_layout, parent, false)
                    LoadMoreItemViewHolder(view)
                }
                else -> {
                    val view = layoutInflater.inflate(R.layout.feature_section_viewholder, parent, false)
                    TradingPostFeatureProductSectionViewHolder(view)
                }
            }
        }

        /**
         * Returns 0 both when the LiveData has no value yet and when its data is null.
         */
        override fun getItemCount(): Int {
            return viewModel.testViewListMediatorLiveData.value?.let {
                return@let if(it.data != null){
                    return@let it.data.size
                }else{
                    return@let 0
                }
            }?: run{
                return@run 0
            }
        }

        /**
         * Each item's viewObject must match its holder type: TradingPostData for product and
         * highlight cards, TempHighlightsData for the description header, and a String or null for
         * drop headers. Only drop cards accept a null object. Divider, load-more and
         * feature-section holders get no bind call here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            viewModel.testViewListMediatorLiveData.value?.let {
                if(it.data != null){
                    holder.let{vh ->
                        when(vh){
                            is TradingPostProductItemViewHolder -> {
                                vh.setProduct(it.data[position]!!.viewObject as TradingPostData)
                            }
                            is TradingPostDropsItemViewHolder   -> {
                                vh.setDrop(it.data[position]!!.viewObject as TradingPostData?)
                            }
                            is HeaderItemViewHolder             -> {
                                vh.setHeaderText(it.data[position]!!.viewObject as String?)
                            }
                            is TradingPostHighlightsDescriptionViewHolder -> {
                                vh.setDescription(it.data[position]!!.viewObject as TempHighlightsData)
                            }

                            is TradingPostHighlightsItemViewHolder -> {
                                vh.setHighlights(it.data[position]!!.viewObject as TradingPostData)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The inner return exits the whole method with the item's own type. A null entry, null
         * data or a missing value all yield LOADING, so a null placeholder in the list renders as
         * the load-more row.
         */
        override fun getItemViewType(position: Int): Int {
           return viewModel.testViewListMediatorLiveData.value?.let {
                if(it.data != null){
                    it.data[position]?.let{item ->
                        return item.viewType
                    }?: run {
                        return@let VIEW_TYPE.LOADING
                    }

                }
                return@let VIEW_TYPE.LOADING
            }?: run {
                return@run VIEW_TYPE.LOADING
            }
        }

    }
}
