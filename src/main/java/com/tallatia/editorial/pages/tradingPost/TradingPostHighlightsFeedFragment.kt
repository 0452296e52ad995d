/*
 * Shows a grid feed of trading post highlights with a full-width header row, product cards and a
 * loading row, plus back, share and pull-to-refresh. The list lives only in the view model's
 * testViewListMediatorLiveData. onResume requests it when it is empty. The observer hides the
 * spinners and redraws when a non-empty list arrives. The inner Adapter reads the current LiveData
 * value on every count, type and bind call. Refresh clears the view model, shows the spinners and
 * requests again.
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostItemDecoration
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostHighlightsDescriptionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostHighlightsFeedFragment : KodeinAwareFragment() {

    val TAG: String = this::class.java.simpleName
    /**
     * The JvmName rename keeps this property's generated getter from clashing on the JVM with the
     * explicit getViewModel() function below.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: TradingPostGenericActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tradingpost_feed_with_header_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()

        HBUtil.applyDarkThemeOverlay(
            view.context,
            requireView().findViewById(R.id.toolbar),
            requireView().findViewById<Toolbar>(R.id.toolbar).elevation
        )

        // Null or empty emissions are ignored, so the spinners stay visible until a list with at
        // least one item arrives.
        viewModel.testViewListMediatorLiveData.observe(viewLifecycleOwner) {

            if (!it.data.isNullOrEmpty()) {
                hideAllProgressBar()
                // A full refresh is needed because the adapter keeps no copy of the list and just
                // re-reads the LiveData value.
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetching only while the list is null or empty means a resume with data already loaded
        // keeps the current list and makes no request; the URL is null if the argument is absent.
        if (getViewModel().testViewListMediatorLiveData.value?.data.isNullOrEmpty()) {
            showAllProgressBar()
            getViewModel().getResponse(arguments?.getString("ARG_URL"))
        }
    }

    fun setupToolbar() {
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener {
            val sharingArgs = Bundle()
            // Shares the view model's firstPageUrl, not the ARG_URL argument used for loading.
            sharingArgs.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, getViewModel().firstPageUrl)
            ShareArticleBottomSheetDialogFragment.getInstance(sharingArgs).show(childFragmentManager.beginTransaction(), "share")
        }
        // The empty default covers a missing key; if the fragment has no arguments at all, the
        // title is set to null.
        requireView().findViewById<TextView>(R.id.toolbarTitle).text = arguments?.getString(TradingPostRootFragment.ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE, "")
    }

    fun setupRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = Adapter()
        context?.let { context ->
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager =
                CustomGridLayoutManager(context, 6).apply {
                    // Spans are counted out of 6. NORMAL cards take 2 on a landscape tablet, so
                    // three fit per row, and 3 otherwise, so two fit per row. HEADER, LOADING and
                    // any other type, including -1 for a missing list, take the whole row.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.getItemViewType(position) == VIEW_TYPE.NORMAL) {
                                if (HBUtil.isTablet(context)) {
                                    if (HBUtil.isLandscape(context)) {
                                        2
                                    } else {
                                        3
                                    }
                                } else {
                                    3
                                }
                            } else if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.getItemViewType(position) == VIEW_TYPE.HEADER) {
                                6
                            } else { // LOADING
                                6
                            }
                        }
                    }
                }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                // Shows the overlay first so the grid, emptied below, is not seen bare while the
                // new request runs.
                val root = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                root.visibility = View.VISIBLE
                // Clearing the view model before notifyDataSetChanged keeps the adapter's count
                // and its bound rows in step. This reload calls getResponse() with no URL, unlike
                // onResume.
                getViewModel().clearAll()
                showAllProgressBar()
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
                getViewModel().getResponse()

            }


        // setupRecyclerView runs once per onViewCreated, so each new view gets exactly one
        // decoration.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(TradingPostItemDecoration())
    }

    fun showAllProgressBar() {
        val root = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        root.visibility = View.VISIBLE
        val progressBar = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
        progressBar.visibility = View.VISIBLE
    }

    fun hideAllProgressBar() {
        val root = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        root.visibility = View.GONE
        val progressBar = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
        progressBar.visibility = View.GONE
        // Also stops the swipe-to-refresh spinner, since this is the only place a finished load
        // ends a pull-to-refresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            false
    }

    fun getViewModel() = viewModel

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // View types come from the items' viewType values; any type not matched here falls
            // back to a product card.
            return if (viewType == VIEW_TYPE.HEADER) {
                val view = inflater.inflate(
                    R.layout.item_tradingpost_highlights_feed_description,
                    parent,
                    false
                )
                TradingPostHighlightsDescriptionViewHolder(view)
            } else if (viewType == VIEW_TYPE.NORMAL) {
                val view =
                    inflater.inflate(R.layout.item_tradingpost_products, parent, false)
                TradingPostProductItemViewHolder(view)
            } else if (viewType == VIEW_TYPE.LOADING) {
                val view = inflater.inflate(R.layout.loadmore_layout, parent, false)
                LoadMoreItemViewHolder(view)
            } else {
                val view =
                    inflater.inflate(R.layout.item_tradingpost_products, parent, false)
                TradingPostProductItemViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Returns -1 while there is no list, which the span lookup treats as full width.
            return getViewModel().testViewListMediatorLiveData.value?.data?.get(position)?.viewType
                ?: -1
        }

        override fun getItemCount(): Int {
            return getViewModel().testViewListMediatorLiveData.value?.data?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // LOADING rows get no binding. The casts require each item's viewObject to match its
            // row's holder, TradingPostData for products and TempHighlightsData for the header;
            // any other object throws ClassCastException.
            getViewModel().testViewListMediatorLiveData.value?.data?.let {
                if (holder is TradingPostProductItemViewHolder) {
                    holder.setProduct(it[position].viewObject as TradingPostData)
                } else if (holder is TradingPostHighlightsDescriptionViewHolder) {
                    holder.setDescription(it[position].viewObject as TempHighlightsData)
                }
            }
        }
    }
}
