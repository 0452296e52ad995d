/*
 * Shows a paged article list. onViewCreated builds the grid, the footer adapter and the load-state
 * listener. loadFeed then collects NewsFeedViewModel's PagingData into NewsFeedAdapter for the
 * view's lifetime. When the parent has a fragment tagged "hostfragment", the ViewModel is scoped
 * to it, so fragments under the same host share one feed and its listApiUrl. The client and the
 * user config come from Kodein.
 */
package com.tallatia.editorial.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.ArticleItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The paged news feed of ARG_URL through NewsFeedViewModel: article rows, a load-more row while
 * pages load, pull to refresh from the first page, an empty state and a retry dialog.
 * Inside a host (the fragment tagged "hostfragment" of the parent) it shares the host's feed.
 */
@AndroidEntryPoint
class NewsFeedFragment : Hilt_NewsFeedFragment(), KodeinAware {
    override val kodein by closestKodein()
    val zensatixClient: ZensatixClient by instance()
    val userConfigHelper: UserConfigHelper by instance()

    /**
     * The owner is resolved on the first access. Without a host fragment, this fragment owns the
     * ViewModel.
     */
    val viewModel: NewsFeedViewModel by viewModels(ownerProducer = {
        parentFragment?.childFragmentManager?.findFragmentByTag("hostfragment") ?: this
    })

    /**
     * Cleared in onDestroyView, so later paging or dialog callbacks reach no adapter instead of
     * one from a destroyed view.
     */
    private var adapter: NewsFeedAdapter? = null
    private var feedJob: Job? = null
    private var isTablet = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.newsfeed_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = HBUtil.isTablet(requireContext())
        val feedAdapter = NewsFeedAdapter()
        adapter = feedAdapter

        val recyclerView = view.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Phones show one article a row, tablets two (three in landscape).
        val spanCount = if (!isTablet) 1 else if (HBUtil.isLandscape(requireContext())) 3 else 2
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows inside the article list take one span, and positions past it (the load-more
                // footer) take the whole row. Example: on a tablet in landscape with 10 articles,
                // positions 0 to 9 each take 1 of 3 spans and position 10 takes all 3.
                override fun getSpanSize(position: Int) =
                    if (position < feedAdapter.itemCount) 1 else spanCount
            }
        }
        // Tablets use the article spacing between cells, and phones use the general margin.
        val spacing = resources.getDimension(
            if (isTablet) R.dimen.article_item_spacing else R.dimen.general_layout_margin
        ).toInt()
        recyclerView.addItemDecoration(GeneralItemDecorationTablet(spacing))
        recyclerView.adapter = feedAdapter.withLoadStateFooter(LoadMoreAdapter())

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener { loadFeed() }

        feedAdapter.addLoadStateListener { states ->
            val refresh = states.refresh
            // Both spinners stop once the refresh is no longer loading, whether it succeeded or
            // failed.
            if (refresh !is LoadState.Loading) {
                swipeRefreshLayout.isRefreshing = false
                view.findViewById<View>(R.id.loadingCircleLayout).visibility = View.GONE
            }
            // The empty state needs a finished refresh with zero articles. While loading or after
            // an error it stays hidden.
            view.findViewById<View>(R.id.no_result).visibility =
                if (refresh is LoadState.NotLoading && feedAdapter.itemCount == 0) View.VISIBLE else View.GONE
            // A failed refresh and a failed append both open the retry dialog.
            val error = (refresh as? LoadState.Error) ?: (states.append as? LoadState.Error)
            if (error != null) showAlertDialog()
        }

        loadFeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collecting job runs in the view's lifecycle scope, so it ends with the view as well.
        adapter = null
    }

    /** Starts the feed from its first page. */
    fun loadFeed() {
        // The fragment's own ARG_URL wins. Without one, it falls back to the url the shared
        // ViewModel last loaded, and with neither it does nothing.
        val url = arguments?.getString(ARG_URL) ?: viewModel.listApiUrl
        if (url.isEmpty()) return
        // Cancels the previous collection so that an old generation stops feeding the adapter.
        // collectLatest also drops a submission still in progress when newer PagingData arrives.
        feedJob?.cancel()
        feedJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getNewsFeed(url).collectLatest { adapter?.submitData(it) }
        }
    }

    private fun showAlertDialog() {
        activity?.let {
            // retry redoes the failed load instead of starting again from the first page.
            CustomDialog(it)
                .setPositiveButtonText(R.string.retry)
                .withPositiveAction { adapter?.retry() }
                .show("ERROR", "Failed to load articles")
        }
    }

    /**
     * The compact layout, when the user's config asks for it, wins over the tablet layout.
     */
    private val itemLayout: Int
        get() = if (userConfigHelper.useCompactLayout) R.layout.item_newsfeed_compact
        else if (isTablet) R.layout.item_newsfeed_tab
        else R.layout.item_newsfeed

    inner class NewsFeedAdapter : PagingDataAdapter<ArticleData, ArticleItemViewHolder>(ARTICLE_DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleItemViewHolder(
            LayoutInflater.from(parent.context).inflate(itemLayout, parent, false), zensatixClient
        )

        override fun onBindViewHolder(holder: ArticleItemViewHolder, position: Int) {
            holder.setArticle(getItem(position), isTablet, arguments, true, arguments?.getString(ARG_URL) ?: "")
        }
    }

    /** The load-more row, shown while the next page loads. */
    class LoadMoreAdapter : LoadStateAdapter<LoadMoreItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadMoreItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.loadmore_layout, parent, false)
        )

        override fun onBindViewHolder(holder: LoadMoreItemViewHolder, loadState: LoadState) {
            // While the footer is shown but not loading, INVISIBLE hides the spinner but keeps the
            // row's size.
            holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        const val ARG_URL = "ARG_URL"

        val ARTICLE_DIFF = object : DiffUtil.ItemCallback<ArticleData>() {
            // The same id means the same article. Contents count as equal when the title and date
            // also match, so changes in other fields do not rebind the row.
            override fun areItemsTheSame(oldItem: ArticleData, newItem: ArticleData) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ArticleData, newItem: ArticleData) =
                oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.date == newItem.date
        }

        @JvmStatic
        fun newInstance(url: String) = NewsFeedFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
