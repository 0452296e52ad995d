/*
 * Shows the featured trading post feed as one vertical list with pull-to-refresh, built from the
 * typed entries that TradingPostViewModel publishes through testViewListMediatorLiveData. onResume
 * starts a load when that list is null or empty, using the "ARG_URL" argument if present and a
 * fixed address otherwise, while a swipe clears the view model and reloads the fixed address. Each
 * emission of the list hides the loading layout, stops the refresh spinner and redraws the
 * adapter. A currency change from the parent's view model, or a configuration change, also redraws
 * it. The inner adapter reads the live list on every call, using each entry's viewType to pick a
 * view holder and casting its viewObject to the type that holder expects.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.pages.tradingPost.viewholder.FooterItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureBannerSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureHighlightsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureProductSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsDescriptionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostUpcomingDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject

class TradingPostFeaturedFragment : KodeinAwareFragment(){

    val TAG=this::class.java.simpleName
    /**
     * Scoped to this fragment, so it holds the feed list only for this page, unlike the currency
     * view model.
     */
    val viewModel: TradingPostViewModel by viewModels()
    // Shared with the parent fragment, which owns the currency selection
    val currencyViewModel : TradingPostChooseCurrencyViewModel by viewModels({requireParentFragment()})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout holds the recycler, the refresh layout and the loading layout, which
        // are reached through the View extension properties at the end of the file.
        return inflater.inflate(R.layout.recyclerview_with_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is no Hilt view model: it gets the fragment's injected client.
        viewModel.zensatixClient = zensatixClient

        this.view!!.baseRecyclerView.setPadding(0,0,0,0)
        // The adapter keeps no copy of the data and reads the view model on each call, so a
        // notifyDataSetChanged after a change is enough to redraw it.
        this.view!!.baseRecyclerView.adapter= RecyclerviewAdapter()
        this.view!!.baseRecyclerView.layoutManager=LinearLayoutManager(view.context,RecyclerView.VERTICAL,false)

        // A swipe always reloads from the fixed address, not from ARG_URL, after clearAll empties
        // the current feed.
        this.view!!.swipeRefreshLayout.setOnRefreshListener {
            this.view!!.loadingCircleLayout.visibility=View.VISIBLE
            viewModel.clearAll()
            viewModel.getTradingPost("https://zensatix.com/trading-post")
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // Every emission hides the loader, whatever it holds.
        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner, Observer {

            this.view!!.loadingCircleLayout.visibility= View.GONE
            this.view!!.swipeRefreshLayout.isRefreshing=false

            // The whole list is rebound because the adapter does no diffing, so every position
            // reads the new list.
            this.view!!.baseRecyclerView?.adapter?.notifyDataSetChanged()
        })

        // The currency selection lives in the parent's view model, and rebinding lets every
        // visible section show the new currency.
        currencyViewModel.currencyChangedMutableLiveData.observe(viewLifecycleOwner, Observer{
            this.view!!.baseRecyclerView.adapter?.notifyDataSetChanged()
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so the holders draw again for the new configuration.
        view!!.baseRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The feed loads only when nothing is loaded yet. On the first resume the value is null
        // and a load starts. When coming back to a page that already has, say, 5 entries, nothing
        // is fetched.
        val data = viewModel.testViewListMediatorLiveData.value?.data
        if(data==null || data.isEmpty()){
            view!!.loadingCircleLayout.visibility=View.VISIBLE
            view!!.findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).visibility=View.VISIBLE
            // The argument URL, when given, takes priority over the fixed address.
            if(arguments != null && arguments?.containsKey("ARG_URL")!!){
                viewModel.getTradingPost(arguments?.getString("ARG_URL"))
            }else{
                viewModel.getTradingPost("https://zensatix.com/trading-post")
            }
        }

    }


    /**
     * Inner so it can read the fragment's viewModel directly. It has no list of its own.
     */
    inner class RecyclerviewAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Four section types share feature_section_viewholder and differ only in holder class.
            // Any other viewType, including the LOADING fallback from getItemViewType, gets a
            // product section holder.
            return when(viewType){
                VIEW_TYPE.HEADER->{
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_tradingpost_highlights_feed_description, parent, false)
                    return TradingPostHighlightsDescriptionViewHolder(itemView)
                }
                VIEW_TYPE.FEATURE_BANNER->{
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tradingpost_featurebanner_viewholder, parent, false)
                    return TradingPostFeatureBannerSectionViewHolder(itemView)
                }

                VIEW_TYPE.PRODUCTS-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feature_section_viewholder, parent, false)
                    return TradingPostFeatureProductSectionViewHolder(itemView)
                }

                VIEW_TYPE.HIGHLIGHTS-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feature_section_viewholder, parent, false)
                    return TradingPostFeatureHighlightsSectionViewHolder(itemView)
                }

                VIEW_TYPE.FEATURE_DROPS-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feature_section_viewholder, parent, false)
                    return TradingPostFeatureDropsSectionViewHolder(itemView)
                }

                VIEW_TYPE.UPCOMING_DROPS-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feature_section_viewholder, parent, false)
                    return TradingPostUpcomingDropsSectionViewHolder(itemView)
                }
                VIEW_TYPE.FOOTER-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
                    return FooterItemViewHolder(itemView)
                }

                else-> {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feature_section_viewholder, parent, false)
                    return TradingPostFeatureProductSectionViewHolder(itemView)
                }

            }
        }

        override fun getItemCount(): Int {
            // An empty list is shown while the live value or its data is still null.
            return viewModel.testViewListMediatorLiveData.value?.data?.size?:0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each branch casts viewObject to the type its holder expects, so an entry whose
            // viewType and viewObject don't match throws a ClassCastException here. The drops
            // holder receives only the items of its TradingPostsObject, and the footer expects a
            // String.
            when(holder){
                is TradingPostHighlightsDescriptionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setDescription(it.viewObject as TempHighlightsData) }
                }
                is TradingPostFeatureBannerSectionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureProductSectionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureHighlightsSectionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureDropsSectionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setData((it.viewObject as TradingPostsObject).items) }
                }
                is TradingPostUpcomingDropsSectionViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is FooterItemViewHolder->{
                    viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.let { holder.setFooter(it.viewObject as String) }
                }
            }

        }

        override fun getItemViewType(position: Int): Int {
            // VIEW_TYPE.LOADING is returned when the live value, its data or the entry is null.
            return viewModel.testViewListMediatorLiveData.value?.data?.get(position)?.viewType?:VIEW_TYPE.LOADING
        }

    }

}

// The views of recyclerview_with_refresh, looked up by id (the Kotlin synthetic properties are gone).
private val View.baseRecyclerView: RecyclerView get() = findViewById(R.id.baseRecyclerView)
/**
 * Like the other lookups here, this runs findViewById on every access rather than caching the
 * view.
 */
private val View.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
private val View.loadingCircleLayout: View get() = findViewById(R.id.loadingCircleLayout)
private val View.lylib_ui_loading_circle: View get() = findViewById(R.id.lylib_ui_loading_circle)
