/*
 * Shows a brand's trading-post feed as a vertical list whose rows all come from the view model's
 * mediator LiveData, under a toolbar with share and back buttons and over a loading overlay.
 * onViewCreated sets up the toolbar and list, then observes the LiveData so that each value
 * redraws the whole list. onResume starts a fetch with the "ARG_URL" argument, showing the
 * overlay, only while the current data is missing or empty. The inner adapter keeps no list of its
 * own: its count, type and bind calls all read the LiveData's current value, picking a holder by
 * each item's viewType.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostBrandFeedItemDecoration
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureBannerSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureHighlightsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureProductSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsDescriptionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostUpcomingDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TradingPostByBrandFragment : Hilt_TradingPostByBrandFragment() {

    val TAG = this::class.java.simpleName
    /**
     * Scoped to this fragment by viewModels(), so the loaded list outlives view recreation and
     * onResume can skip a second fetch.
     */
    val viewModel: TradingPostByBrandViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tradingpost_feed_with_header_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() succeeds here because onViewCreated only runs after onCreateView has
        // returned a non-null view.
        HBUtil.applyDarkThemeOverlay(
            view.context,
            requireView().findViewById<Toolbar>(R.id.toolbar)
        );


        // The adapter is installed before the observer is registered, so the observer's
        // adapter?.notifyDataSetChanged() finds an adapter instead of silently doing nothing.
        setupToolbar()
        setupRecyclerView()

        // Each emission tells the adapter that its data set has changed. Every emission also ends
        // the loading state.
        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner, {
            // A full notifyDataSetChanged is used because the adapter holds no previous list to
            // diff against; it simply re-reads the LiveData value on every callback.
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
           hideAllProgressBar()
        })
    }



    fun setupToolbar() {
        // requireArguments() throws if the fragment was created without arguments; a missing title
        // key yields null, which leaves the title empty.
        requireView().findViewById<TextView>(R.id.toolbarTitle).text =  requireArguments().getString(TradingPostRootFragment.ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE)

        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener {
            val bundle = Bundle()
            // firstPageUrl is read at click time, so the sheet shares whatever URL the view model
            // holds at that moment.
            bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, viewModel.firstPageUrl)

            val fragment = ShareArticleBottomSheetDialogFragment.getInstance(bundle)
            // The child fragment manager ties the share sheet to this fragment's lifecycle; show()
            // commits the transaction under the tag "share".
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            fragment.show(ft, "share")
        }

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // The safe call makes the back button a no-op if the fragment is no longer attached to
            // an activity.
            activity?.onBackPressed()
        }


    }

    fun setupRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)) {

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                // Pull-to-refresh is turned off, so the layout only acts as a container and
                // reloads happen through onResume.
                isEnabled = false
            }

            adapter = RecyclerviewAdapter()
            layoutManager = LinearLayoutManager(view?.context,LinearLayoutManager.VERTICAL, false)
            addItemDecoration(TradingPostBrandFeedItemDecoration())

            //set top padding
            setPadding(0,resources.getDimension(R.dimen.general_layout_half_margin).toInt(),0,0)
        }
    }

    override fun onResume() {
        super.onResume()
        // True when there is no value yet, when data is null, or when the list is empty; a loaded
        // list is never refetched on resume, but an empty result is requested again on every
        // resume.
        if(viewModel.testViewListMediatorLiveData.value?.data.isNullOrEmpty()) {
            showAllProgressBar()
            viewModel.getTradingPost(
                arguments?.getString("ARG_URL")
            )
        }
    }

    fun showAllProgressBar() {
        // Both the overlay and its spinner are shown; the LiveData observer hides both on the next
        // emission.
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).visibility = View.VISIBLE
    }

    fun hideAllProgressBar() {
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).visibility = View.GONE
    }


    inner class RecyclerviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            with(LayoutInflater.from(parent.context)) {
                // Types come from getItemViewType; any unlisted type, including the LOADING
                // fallback, gets the product-section holder.
                when (viewType) {
                    VIEW_TYPE.HEADER ->  TradingPostHighlightsDescriptionViewHolder(this.inflate(
                        R.layout.item_tradingpost_highlights_feed_description,
                        parent,
                        false
                    ))
                    VIEW_TYPE.FEATURE_BANNER -> TradingPostFeatureBannerSectionViewHolder(this.inflate(
                        R.layout.tradingpost_featurebanner_viewholder,
                        parent,
                        false
                    ))

                    VIEW_TYPE.PRODUCTS -> TradingPostFeatureProductSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))

                    VIEW_TYPE.HIGHLIGHTS -> TradingPostFeatureHighlightsSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))
                    VIEW_TYPE.FEATURE_DROPS -> TradingPostFeatureDropsSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))

                    VIEW_TYPE.UPCOMING_DROPS -> TradingPostUpcomingDropsSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))

                    // RecyclerView pools holders per view type, so a holder created for
                    // RELEASED_DROPS is only ever reused for RELEASED_DROPS rows and never shows
                    // its header on an upcoming row.
                    VIEW_TYPE.RELEASED_DROPS -> TradingPostUpcomingDropsSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))
                    else -> TradingPostFeatureProductSectionViewHolder(this.inflate(
                        R.layout.feature_section_viewholder,
                        parent,
                        false
                    ))
                }
            }

        override fun getItemCount(): Int {
            // Zero until the first value arrives, which keeps the list empty while the overlay is
            // shown.
            return viewModel.testViewListMediatorLiveData?.value?.data?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


            // Each holder casts viewObject to the type it expects. The upcoming-drops holder serves
            // both UPCOMING_DROPS and RELEASED_DROPS rows.
            when(holder) {
                is TradingPostHighlightsDescriptionViewHolder -> {
                    // The cast throws ClassCastException if a HEADER item carries anything other
                    // than TempHighlightsData.
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let { holder.setDescription(it.viewObject as TempHighlightsData) }
                }
                is TradingPostFeatureBannerSectionViewHolder -> {
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureProductSectionViewHolder -> {
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureHighlightsSectionViewHolder -> {
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let { holder.setData(it.viewObject as TradingPostsObject) }
                }
                is TradingPostFeatureDropsSectionViewHolder -> {
                    // The drops holder takes only the object's items list, not the whole
                    // TradingPostsObject.
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let { holder.setData((it.viewObject as TradingPostsObject).items) }
                }
                is TradingPostUpcomingDropsSectionViewHolder -> {
                    viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.let {
                        holder.setData(it.viewObject as TradingPostsObject)

                        // The type is read again from the same item to tell released rows from
                        // upcoming ones; upcoming rows keep the holder's default header.
                        if(getItemViewType(position) == VIEW_TYPE.RELEASED_DROPS) {
                            holder.setHeader("Released Drops")
                        }
                        // total is read from the same object that was just passed to setData.
                        holder.setTotal((it.viewObject as TradingPostsObject).total)
                    }
                }
            }

        }

        override fun getItemViewType(position: Int): Int {
            // LOADING is only the fallback for a missing value, missing data or a null item; it
            // has no case of its own in onCreateViewHolder.
            return viewModel.testViewListMediatorLiveData?.value?.data?.get(position)?.viewType ?: VIEW_TYPE.LOADING
        }



    }
}
