/*
 * Shows a searchable list of brands, with an alphabet index column beside it, and opens a brand's
 * page when a row is tapped. The view model owns the list of typed rows (headers, brands,
 * dividers) and the index map, and both adapters read that state directly on every call. A single
 * live-data observer refreshes both adapters. While the fragment is visible, three Rx
 * subscriptions share one CompositeDisposable: list scrolling, the letter overlay, and debounced
 * search text that flows into viewModel.searchBrand. They are created in onResume and cleared in
 * onStop.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.hideKeyboard
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.IndexableRecycleView
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.Event
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.PushFragmentEvent
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.ShowAlphabetEvent
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.eventSubject
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.pushFragmentEventSubject
import com.tallatia.editorial.pages.tradingPost.TradingPostAction.showAlphabetEventSubject
import com.tallatia.editorial.pages.tradingPost.viewholder.DividerViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TradingPostBrandListFragment : Hilt_TradingPostBrandListFragment() {
    val TAG = this::class.java.simpleName
    val viewModel by viewModels<TradingPostBrandListViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tradingpost_brandlist_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters read viewModel state directly instead of keeping their own copy, so a full
        // notifyDataSetChanged on each emission is how they pick up new rows and index keys.
        viewModel.viewListMutableLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<IndexableRecycleView>(R.id.indexRecyclerView).adapter?.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.listRecycleView).adapter?.notifyDataSetChanged()
        })
        setupIndexRecyclerView()
        setupListRecyclerView()

        // Brands are fetched only when no rows exist yet. A view model that outlives the view,
        // such as after a rotation, keeps its list and is not asked to load again.
        if (viewModel.viewListMutableLiveData.value.isNullOrEmpty()) {
            val url = requireArguments().getString("ARG_URL", "")
            viewModel.getBrands(url)
        }
    }

    /**
     * Holds the scroll, overlay and search subscriptions together so that onStop can drop all
     * three with one clear().
     */
    val disposable = CompositeDisposable()
    override fun onResume() {
        super.onResume()
        // clear() in onStop disposes and empties the composite, so size 0 means "not subscribed".
        // Going from paused back to resumed without a stop keeps the existing subscriptions, so
        // listeners are not doubled.
        if (disposable.size() == 0) {
            disposable.addAll(
                eventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Event>(){
                        override fun onNext(t: Event) {
                            // The event position is an adapter position in the brand list, and
                            // offset 0 pins that row to the top. The cast holds because the list
                            // uses a GridLayoutManager subclass, which extends
                            // LinearLayoutManager.
                            val layoutManager =
                                requireView().findViewById<RecyclerView>(R.id.listRecycleView).layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(
                                t.position,
                                0
                            )
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    }),
                showAlphabetEventSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ShowAlphabetEvent>(){
                        override fun onNext(t: ShowAlphabetEvent) {
                            // A true flag shows the overlay with the given letter. A false flag
                            // hides the overlay but leaves the last letter in its text view.
                            if (t.showAlphabet) {
                                requireView().findViewById<FrameLayout>(R.id.alphabetOverlay).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.alphabetIndex).text = t.alphabet
                            } else {
                                requireView().findViewById<FrameLayout>(R.id.alphabetOverlay).visibility = View.GONE
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    }),
                setupSearchView())
        }
        // This runs on every resume, even when the subscriptions are kept. The search field, which
        // setupSearchView leaves expanded, therefore never starts out focused with the keyboard
        // open.
        requireView().findViewById<SearchView>(R.id.searchView).clearFocus()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    /**
     * Configures the search field and returns the subscription for its debounced query stream, so
     * the composite owns it. It is called only inside the empty-composite branch of onResume,
     * which re-installs the query listener after each stop and resume.
     */
    fun setupSearchView(): Disposable {
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            queryHint = "Search Brands"
            isIconified = false
            // Returning true consumes the close action, so the field stays expanded and only its
            // text is emptied.
            setOnCloseListener {
                requireView().findViewById<SearchView>(R.id.searchView).isIconified = false
                requireView().findViewById<SearchView>(R.id.searchView).setQuery("", false)
                true
            }
        }
        return Observable.create<String> { subscriber ->
            requireView().findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView. Searching is
                    // driven by text changes, not by submit.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // The alphabet index is only shown while no search text is entered
                    if (newText.isNullOrEmpty()) {
                        requireView().findViewById<IndexableRecycleView>(R.id.indexRecyclerView).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<IndexableRecycleView>(R.id.indexRecyclerView).visibility =
                            View.GONE
                    }
                    // A null text is dropped, but an empty string is still emitted, so clearing
                    // the field also reaches searchBrand.
                    newText?.let { subscriber.onNext(it) }
                    return true
                }

            })
        }.debounce(250, TimeUnit.MILLISECONDS)
            .subscribe {
                Log.d(TAG, "search brand on next")
                viewModel.searchBrand(it)
            }
    }

    fun setupIndexRecyclerView() {
        // Setup is skipped when no activity is attached. The activity is then used as the context
        // for the layout manager.
        activity?.let {
            requireView().findViewById<IndexableRecycleView>(R.id.indexRecyclerView).apply {
                layoutManager = LinearLayoutManager(
                    it, LinearLayoutManager.VERTICAL, false
                )
                adapter = IndexRecyclerViewAdapter()
            }
        }
    }

    fun setupListRecyclerView() {
        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.listRecycleView).apply {
                // The grid has 6 spans. A brand row takes 6 on phones (one per row), 3 on tablets
                // in portrait (two per row) and 2 in landscape (three per row). Headers and every
                // other type span the full 6.
                layoutManager = CustomGridLayoutManager(it, 6).apply {
                    // Brand items share a row on tablets; everything else spans the full width
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The adapter is looked up through the view on each call. Before one
                            // is attached, every position falls back to the full width of 6.
                            return requireView().findViewById<RecyclerView>(R.id.listRecycleView).adapter?.let { mAdapter ->
                                when {
                                    mAdapter.getItemViewType(position) == VIEW_TYPE.NORMAL -> {
                                        if (HBUtil.isTablet(it)) {
                                            if (HBUtil.isLandscape(it)) 2 else 3
                                        } else {
                                            6
                                        }
                                    }
                                    mAdapter.getItemViewType(position) == VIEW_TYPE.HEADER -> 6
                                    else -> 6
                                }
                            } ?: 6
                        }
                    }
                }
                adapter = ListRecyclerViewAdapter()
            }
            // Any change in scroll state takes focus away from the search field, so starting to
            // scroll the list also releases the search input.
            requireView().findViewById<RecyclerView>(R.id.listRecycleView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    requireView().findViewById<SearchView>(R.id.searchView).clearFocus()
                }
            })
        }

    }

    /**
     * Shows one row per key of viewModel.indexMap, in the map's iteration order. getIndex exposes
     * the same map to the index view.
     */
    inner class IndexRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.tradingpost_brandlist_item_viewholder, parent, false
            )
            return IndexItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return viewModel.indexMap.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is IndexItemViewHolder -> {
                    if (viewModel.indexMap.isNotEmpty()) {
                        // elementAt walks the key set from the start on every bind, so the cost
                        // grows with the position.
                        val keys = viewModel.indexMap.keys
                        holder.setText(keys.elementAt(position))
                    }
                }
            }
        }

        fun getIndex(): Map<String, Int> {
            return viewModel.indexMap
        }

        inner class IndexItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val TAG = this::class.java.simpleName
            val textView = itemView.findViewById<TextView>(R.id.text)

            fun setText(text: String) {
                textView.text = text
            }
        }
    }

    inner class ListRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // When no rows are loaded this returns -1, which onCreateViewHolder handles through
            // its else branch.
            return viewModel.viewListMutableLiveData.value?.get(position)?.viewType ?: -1
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Types other than header and divider, including -1, get the brand layout and holder.
            return when {
                viewType == VIEW_TYPE.NORMAL -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    BrandItemViewHolder(view)
                }
                viewType == VIEW_TYPE.HEADER -> {
                    val view = inflater.inflate(R.layout.item_drop_header, parent, false)
                    HeaderItemViewHolder(view)
                }
                viewType == VIEW_TYPE.DIVIDER -> {
                    val view = inflater.inflate(R.layout.divider, parent, false)
                    DividerViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    BrandItemViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int {
            return viewModel.viewListMutableLiveData.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is BrandItemViewHolder -> {
                    viewModel.viewListMutableLiveData.value?.let {
                        // Rows bound to a brand holder are expected to carry a LinkWithSlug as
                        // their view object.
                        holder.setBrand(it[position].viewObject as LinkWithSlug)
                    }
                }
                is HeaderItemViewHolder -> {
                    viewModel.viewListMutableLiveData.value?.let {
                        // Header rows are expected to carry the header text as a String view
                        // object. Divider holders are not bound with any data.
                        holder.setHeader(it[position].viewObject as String)
                    }
                }
            }
        }

        inner class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val header = itemView.findViewById<TextView>(R.id.header)

            fun setHeader(text: String) {
                // The general layout margin is applied on every bind as left and top padding, with
                // right and bottom set to 0, since the header layout is shared.
                header.setPadding(itemView.context.resources.getDimension(R.dimen.general_layout_margin).toInt(), itemView.context.resources.getDimension(R.dimen.general_layout_margin).toInt(),0, 0)
                header.isAllCaps = true
                header.text = text
            }
        }

        inner class BrandItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView = itemView.findViewById<TextView>(R.id.tv_basic)

            fun setBrand(brand: LinkWithSlug) {
                // The shared single-line layout has its own divider. It is hidden here because
                // dividers come as separate rows in the list.
                itemView.findViewById<View>(R.id.divider).visibility = View.GONE
                textView.text = brand.name
                // A tap hides the keyboard, then publishes a push event with the target fragment
                // class, the brand name as toolbar title and the brand's url, for whichever
                // subscriber of pushFragmentEventSubject handles navigation.
                itemView.setOnClickListener { hideKeyboard();pushFragmentEventSubject.onNext(PushFragmentEvent(
                    TradingPostByBrandFragment::class.java, toolbarTitle = brand.name, url = brand.url
                )
                ) }
            }
        }
    }

}
