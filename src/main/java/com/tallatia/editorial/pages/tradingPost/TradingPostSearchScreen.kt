/*
 * An activity that searches the trading post as the user types. Each text change from the
 * SearchView is fed into an Rx Observable, trimmed, debounced, deduplicated and handed to the view
 * model's search on the main thread. Results arrive through the view model's
 * testViewListMediatorLiveData; the inner ResultsAdapter reads its rows (a total header, products,
 * a loading row) directly on every count and bind. The grid has 12 spans so that a product can
 * take 6, 4 or 3 of them. Reaching the last row asks the view model for the next page, and the
 * subscription is cleared in onDestroy.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Trading post search (the home toolbar's search icon): the query, typed in the search view, is
 * searched 250 ms after the last key; the products found show in a grid under their total, page by
 * page.
 */
@AndroidEntryPoint
class TradingPostSearchScreen : Hilt_TradingPostSearchScreen() {

    override var TAG: String = TradingPostSearchScreen::class.java.simpleName

    val viewModel: TradingPostSearchViewModel by viewModels()

    /**
     * Holds the query subscription so that onDestroy can end it along with the activity.
     */
    private val disposable = CompositeDisposable()

    lateinit var searchView: SearchView
    lateinit var resultsView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tradingpost_search_screen)
        searchView = findViewById(R.id.searchView)
        resultsView = findViewById(R.id.baseRecyclerView)

        // While the search field has focus, back only clears the focus; after that it leaves.
        findViewById<View>(R.id.backButton).setOnClickListener {
            if (searchView.hasFocus()) searchView.clearFocus() else onBackPressed()
        }

        searchView.apply {
            // The view starts expanded, so the field shows as an open input rather than an icon.
            isIconified = false
            // The close button empties the text but keeps the view expanded. Returning true
            // replaces SearchView's own close handling, which would collapse it back to the icon.
            setOnCloseListener {
                isIconified = false
                // With submit set to false, the text change still reaches onQueryTextChange, so
                // the empty query goes through the stream.
                setQuery("", false)
                true
            }
        }

        setupResults()

        // Any new wrapper, whether rows or an error, hides the spinner and redraws the list.
        viewModel.testViewListMediatorLiveData.observe(this) {
            findViewById<View>(R.id.loadingCircleLayout)?.visibility = View.GONE
            resultsView.adapter?.notifyDataSetChanged()
        }

        disposable.add(
            Observable.create<String> { emitter ->
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Submit only hides the keyboard, because the search already runs from the
                    // text changes.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        searchView.clearFocus()
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // The query is trimmed before the debounce, so "shoe " and "shoe" count as
                        // the same query for distinctUntilChanged.
                        newText?.let { emitter.onNext(it.trim()) }
                        return true
                    }
                })
            }.debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    findViewById<View>(R.id.loadingCircleLayout)?.visibility =
                        if (query.isEmpty()) View.GONE else View.VISIBLE
                    // Empty queries are searched too. The spinner is shown only for non-empty
                    // queries, because only the LiveData observer above hides it again.
                    viewModel.search(query)
                    resultsView.adapter?.notifyDataSetChanged()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a debounced query that is still pending from arriving after the views
        // are gone.
        disposable.clear()
    }

    private fun setupResults() {
        resultsView.apply {
            adapter = ResultsAdapter()
            // Two products a row on a phone, three or four on a tablet; header and loading rows
            // span the width.
            layoutManager = CustomGridLayoutManager(this@TradingPostSearchScreen, 12).apply {
                // Out of 12 spans: a phone product takes 6 (two per row), a tablet in portrait
                // takes 4 (three per row), and a tablet in landscape takes 3 (four per row). Every
                // other view type takes all 12.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (adapter?.getItemViewType(position) == VIEW_TYPE.NORMAL) {
                            if (HBUtil.isTablet(this@TradingPostSearchScreen)) {
                                if (HBUtil.isLandscape(this@TradingPostSearchScreen)) 3 else 4
                            } else 6
                        } else 12
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    // The next page loads only when the list is non-empty, its last row is
                    // visible, the view model says more pages exist, and no load is running. The
                    // isLoading check keeps a burst of scroll events from sending duplicate
                    // requests.
                    if (manager.itemCount != 0 &&
                        manager.findLastVisibleItemPosition() == manager.itemCount - 1 &&
                        viewModel.canLoadMore && !viewModel.isLoading
                    ) {
                        viewModel.loadMore()
                    }
                    // Any vertical scroll hides the keyboard.
                    if (dy != 0) searchView.clearFocus()
                }
            })
        }
    }

    inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read live from the LiveData on every call, so the count, the types and the binds all
         * follow the latest rows the view model set.
         */
        private val rows get() = viewModel.testViewListMediatorLiveData.value?.data

        override fun getItemCount(): Int = rows?.size ?: 0

        /**
         * A position without a row is treated as the loading row.
         */
        override fun getItemViewType(position: Int): Int = rows?.get(position)?.viewType ?: VIEW_TYPE.LOADING

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE.HEADER -> TotalViewHolder(inflater.inflate(R.layout.item_drop_header, parent, false))
                VIEW_TYPE.NORMAL -> TradingPostProductItemViewHolder(
                    inflater.inflate(R.layout.item_tradingpost_products, parent, false))
                else -> LoadMoreItemViewHolder(inflater.inflate(R.layout.loadmore_layout, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows?.get(position) ?: return
            // A header row's object is the total as an Int; it both picks the plural form and
            // fills it in, so 1 gives the singular string. A product row's object must be
            // TradingPostData, or the cast throws. Loading rows are left as inflated.
            when (holder) {
                is TotalViewHolder -> holder.header.text =
                    resources.getQuantityString(R.plurals.tradingpost_search_results, row.viewObject as Int, row.viewObject as Int)
                is TradingPostProductItemViewHolder -> holder.setProduct(row.viewObject as TradingPostData)
            }
        }
    }

    class TotalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: TextView = itemView.findViewById(R.id.header)
    }
}
