/*
 * Shows a paged, refreshable grid feed of drops whose rows all come from one list held in
 * TradingPostDropsViewModel. The adapter reads that list on every call, so the fragment calls
 * notifyDataSetChanged after each load, clear or refresh. Filters from TradingPostRefineViewModel
 * arrive as a query map. A map is turned into a request URL built on the view model's first page
 * URL; a null map restarts the plain feed. More pages load from the scroll listener and
 * pull-to-refresh clears and reloads. Feed choices arrive on an event subject that is subscribed
 * only between onResume and onPause, and a by-day choice goes through a date picker first.
 */
package com.tallatia.editorial.pages.tradingPost

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tallatia.editorial.R
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.DividerViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.HeaderItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostChooseFeedViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostDropsItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostFeatureDropsSectionViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Every view lookup here goes through requireView(), which throws when the fragment has no view,
 * so these methods and listeners must only run while the view exists.
 */
class TradingPostDropsFragment : KodeinAwareFragment() {

    val TAG: String = this::class.java.simpleName

    val viewModel: TradingPostDropsViewModel by viewModels()
    val refineViewModel: TradingPostRefineViewModel by viewModels()

    val compositeDisposable = CompositeDisposable()

    /**
     * Keeps no data of its own: the count, view types and bindings are all read from the current
     * value of testViewListMediatorLiveData, so it shows whatever that list held at the last
     * notify.
     */
    inner class RecyclerViewAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            // Maps each view type to a layout and a holder. Any type not listed, including the
            // LOADING type that getItemViewType falls back on, gets the load-more row.
            return when (viewType) {
                VIEW_TYPE.DROP_HEADER -> {
                    val view = inflater.inflate(R.layout.item_drop_header, parent, false)

                    val header = HeaderItemViewHolder(view)

                    header
                }
                VIEW_TYPE.DROPS_ITEM -> {
                    val view = inflater.inflate(
                        R.layout.item_tradingpost_upcoming_drops,
                        parent,
                        false
                    )

                    val dropsItem = TradingPostDropsItemViewHolder(view)
                    dropsItem
                }
                VIEW_TYPE.CHOOSE_FEED -> {
                    val view = inflater.inflate(R.layout.base_recyclerview_container, parent, false)

                    val menu = TradingPostChooseFeedViewHolder(view)
                    menu
                }
                VIEW_TYPE.FEATURE_DROPS -> {
                    val view = inflater.inflate(R.layout.feature_section_viewholder, parent, false)
                    val sectionItemViewHolder = TradingPostFeatureDropsSectionViewHolder(view)
                    sectionItemViewHolder
                }
                VIEW_TYPE.DIVIDER -> {
                    val view = inflater.inflate(R.layout.divider, parent, false)
                    val sectionItemViewHolder = DividerViewHolder(view)
                    sectionItemViewHolder
                }
                else -> {
                    val view = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    val lazyLoadViewHolder =
                        LoadMoreItemViewHolder(view)
                    lazyLoadViewHolder
                }
            }
        }

        // A null value or null data counts as zero rows, so the grid stays empty instead of
        // failing before the first response arrives.
        override fun getItemCount() = viewModel.testViewListMediatorLiveData.value?.data?.size ?: 0


        // Binds by holder class rather than by view type. Each branch casts viewObject to the type
        // that row was built with, so a row whose viewType and payload disagree throws
        // ClassCastException. Divider and load-more holders get no data.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TradingPostFeatureDropsSectionViewHolder) {
                val itemViewObject = viewModel.testViewListMediatorLiveData.value?.data?.get(
                    position
                )

                if (itemViewObject != null) {
                    // The feature section's own divider is always hidden when it is shown in this
                    // feed.
                    holder.divider.visibility = View.GONE
                    val items = (itemViewObject.viewObject as TradingPostsObject).items
                    holder.setData(items)
                }
            } else if (holder is TradingPostChooseFeedViewHolder) {
                val itemViewObject = viewModel.testViewListMediatorLiveData.value?.data?.get(
                    position
                )
                if (itemViewObject != null) {
                    // The payload may be null, so it is cast to a nullable Int and passed on
                    // unchanged.
                    val isSelected = itemViewObject.viewObject as Int?
                    holder.setSelected(isSelected)
                }
            } else if (holder is TradingPostDropsItemViewHolder) {
                val itemViewObject = viewModel.testViewListMediatorLiveData.value?.data?.get(
                    position
                )

                if (itemViewObject != null) {
                    val drop = itemViewObject.viewObject as TradingPostData
                    holder.setDrop(drop)
                }
            } else if (holder is HeaderItemViewHolder) {

                val itemViewObject = viewModel.testViewListMediatorLiveData.value?.data?.get(
                    position
                )

                if (itemViewObject != null) {
                    // Header rows carry the text they display directly as their payload.
                    val date = itemViewObject.viewObject as String
                    holder.setHeaderText(date)
                }
            }
        }

        // Returns the stored row type. A null list, or a null entry, gives LOADING, which
        // onCreateViewHolder turns into the load-more row.
        override fun getItemViewType(position: Int): Int {
            return viewModel.testViewListMediatorLiveData.value?.data?.get(
                position
            )?.viewType ?: VIEW_TYPE.LOADING
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.recyclerview_with_refresh, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the top padding is replaced with the general layout margin. The bottom padding is
        // read back from the same view so it is kept.
        val padding =
            requireContext().resources.getDimension(R.dimen.general_layout_margin).toInt()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .setPadding(
                0,
                padding,
                0,
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).paddingBottom
            )

        // Each new feed value ends every loading state, updates the refine buttons and redraws the
        // whole list, since the adapter has no diffing.
        viewModel.testViewListMediatorLiveData.observe(
            viewLifecycleOwner,
            object : Observer<ResponseDataWrapper> {
                override fun onChanged(data: ResponseDataWrapper) {
                    requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                        false
                    // The refine sheet offers the filters the feed came with.
                    viewModel.filters?.let { refineViewModel.setFilters(it) }
                    // Shown again after each load, because a downward scroll may have hidden the
                    // buttons.
                    showRefineButton()

                    requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.apply {
                        notifyDataSetChanged()
                    }
                }
            })

        refineViewModel.apply {
            // A missing is_upcoming key reads as false, but requireArguments throws if the
            // fragment has no arguments at all.
            setUpcoming(requireArguments().getBoolean("is_upcoming"))
            queryMapMutableLiveData.observe(viewLifecycleOwner, object :
                Observer<MutableMap<String, MutableList<String>>?> {
                override fun onChanged(queryMap: MutableMap<String, MutableList<String>>?) {
                    // A null query map means the filters were reset. The reset button hides,
                    // refine mode is turned off, the list is cleared and redrawn empty, and the
                    // unfiltered feed is fetched again.
                    if (queryMap == null) {
                        requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE

                        viewModel.onRefine = false
                        viewModel.clearAll()
                        showAllProgressBar()
                        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
                        viewModel.getDrops()
                    } else {
                        // Filters are appended as query parameters to viewModel.firstPageUrl;
                        // buildUpon keeps any parameters that URL already has.
                        val uri = Uri.parse(viewModel.firstPageUrl)
                        val newUriBuilder = uri.buildUpon()
                        val urlPath = queryMap.entries.map {

                            // A single value is sent as is, e.g. key=a. Several values become one
                            // bracketed list of quoted values, e.g. ["a","b"], which the builder
                            // then percent-encodes. An empty value list takes the else branch and
                            // sends [].
                            if (it.value.size == 1) {
                                newUriBuilder.appendQueryParameter(it.key, it.value.first())
                            } else {
                                newUriBuilder.appendQueryParameter(
                                    it.key,
                                    it.value.joinToString(prefix = "[", postfix = "]") { value ->
                                        "\"$value\""
                                    }
                                )
                            }
                        }

                        val finalUrl = newUriBuilder.toString()

                        Log.d(TAG, "final url= $finalUrl")

                        // The reset button is shown while filters are active. The list is emptied
                        // and redrawn before the filtered request starts, so old rows do not sit
                        // under the new filter.
                        requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset).visibility = View.VISIBLE
                        viewModel.onRefine = true
                        viewModel.clearAll()
                        showAllProgressBar()
                        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
                        viewModel.getRefineResponse(finalUrl)
                    }
                }
            })
        }


        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.apply {
            adapter = RecyclerViewAdapter()

            // Uses 12 spans so that rows can be split evenly into 2, 3 or 4 columns.
            layoutManager =
                CustomGridLayoutManager(view.context, 12).also {
                    it.spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // If the adapter is missing, HEADER is assumed, so the row takes
                                // the full width.
                                val viewType =
                                    (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.getItemViewType(
                                        position
                                    ) ?: VIEW_TYPE.HEADER)
                                return when (viewType) {
                                    VIEW_TYPE.HEADER -> 12
                                    // Drop cards take 6 of 12 spans on phones (2 per row), 4 on
                                    // tablets in portrait (3 per row) and 3 on tablets in
                                    // landscape (4 per row). Every other type fills the row.
                                    VIEW_TYPE.DROPS_ITEM -> {
                                        if (HBUtil.isTablet(view.context)) {
                                            if (HBUtil.isLandscape(view.context)) {
                                                return 3
                                            } else {
                                                return 4
                                            }
                                        } else {
                                            return 6
                                        }
                                    }
                                    else -> 12
                                }
                            }
                        }
                }


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as CustomGridLayoutManager)

                    // Loads the next page only when the last row is fully visible, more can be
                    // loaded and no request is running; e.g. with 20 rows, position 19 must be
                    // fully visible. The total check matters: on an empty list total - 1 is -1,
                    // which is also what findLastCompletelyVisibleItemPosition returns when
                    // nothing is visible.
                    val total = layoutManager.itemCount
                    val layoutFullVisiblePos =
                        (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as CustomGridLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (total != 0) {
                        if ((total - 1) == layoutFullVisiblePos && viewModel.canLoadMore && !viewModel.isLoading) {
                            viewModel.getDrops()
                        }
                    }

                    // Scrolling down hides both buttons. Any other scroll, including a dy of 0,
                    // shows them again.
                    if (dy > 0) {
                        hideRefineButton()
                    } else {
                        showRefineButton()
                    }
                }
            })

            addItemDecoration(TradingPostItemDecoration())
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // Clears with clearFeedForRefresh rather than clearAll, then reloads through
                // getDrops with no URL. The data observer stops the refresh spinner when the new
                // value arrives.
                override fun onRefresh() {
                    requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                        .apply {
                            visibility = View.VISIBLE
                        }
                    viewModel.clearFeedForRefresh()

                    requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.apply {
                        notifyDataSetChanged()
                    }

                    viewModel.getDrops()
                }
            })

        setupRefineButton()
    }

    /**
     * Only an empty list starts the first load, using ARG_URL or an empty string when that
     * argument is absent. A null list does not start it.
     */
    override fun onResume() {
        super.onResume()


        if (viewModel.testViewListMediatorLiveData.value?.data?.isEmpty() == true) {
            showAllProgressBar()
            viewModel.getDrops(requireArguments().getString("ARG_URL", ""))
        }

        // onPause clears the composite, so only the shown page answers the chooser.
        if (compositeDisposable.size() == 0) {
            // Events are observed on the main thread because the handler touches views. onError
            // and onComplete do nothing.
            val disposable = TradingPostAction.dropChooseFeedEventSubject
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<TradingPostAction.ChooseFeedEvent>() {
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: TradingPostAction.ChooseFeedEvent) {
                        // Skips events that arrive while the fragment is not attached to an
                        // activity.
                        if (activity != null) {
                            // Only two feed types are handled. drop_product_feed clears the list
                            // and loads the chosen endpoint straight away;
                            // drop_product_feed_by_day asks for a date first. Other types are
                            // ignored.
                            if (t.feedType == "drop_product_feed") {
                                requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                                    .apply {
                                        visibility = View.VISIBLE
                                    }
                                viewModel.clearAll()
                                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.apply {
                                    notifyDataSetChanged()
                                }

                                // Stores the chooser's selected position in the view model before
                                // the load starts.
                                viewModel.selectedPosition = t.selectedPosition
                                viewModel.getDrops(t.endPoint.href)
                            } else if (t.feedType == "drop_product_feed_by_day") {
                                showDatePickerDialog(t.endPoint)
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                })

            // The composite now holds one disposable, so another onResume before onPause does not
            // subscribe a second time.
            compositeDisposable.addAll(disposable)

        }
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the subscription but leaves the composite usable, unlike dispose, so
        // onResume can add to it again.
        compositeDisposable.clear()
    }

    /**
     * Both buttons are tinted through HBUtil.getDarkThemeMaskedColor only while an activity is
     * attached. The click listeners are set either way.
     */
    fun setupRefineButton() {
        activity?.let { activity ->
            listOf(requireView().findViewById<ExtendedFloatingActionButton>(R.id.refine), requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset)).forEach {
                it.backgroundTintList = ColorStateList.valueOf(
                    HBUtil.getDarkThemeMaskedColor(
                        activity,
                        it
                    )
                )
            }
        }
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.refine).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the refine dialog through childFragmentManager, so the dialog belongs to
                // this fragment rather than to the activity.
                TradingPostDialogFragment().show(childFragmentManager, null)
            }
        })

        requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View) {
                // Resetting is left to refineViewModel; the feed reloads only when its query map
                // observer fires.
                refineViewModel.resetFeed()
            }
        })
    }

    fun showRefineButton() {
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.refine).apply {
            show()
        }
        // The refine button is always shown, while the reset button appears only in refine mode.
        if (viewModel.isOnRefine) {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset).apply {
                show()
            }
        }
    }

    fun hideRefineButton() {
        listOf(requireView().findViewById<ExtendedFloatingActionButton>(R.id.reset), requireView().findViewById<ExtendedFloatingActionButton>(R.id.refine)).forEach {
            it.apply {
                hide()
            }
        }
    }

    /**
     * The other loading paths only show the overlay; this one also makes the progress bar inside
     * it visible.
     */
    fun showAllProgressBar() {
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).apply {
            visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The chooser calls this with the endpoint only, so by-day loads from there always store the
     * default position of 2.
     */
    fun showDatePickerDialog(
        endpoint: Endpoint,
        selectedPosition: Int = 2
    ) {
        activity?.let { activity ->
            val c = Calendar.getInstance()
            // Today's date is the fallback. A date picked earlier, kept in the view model with -1
            // meaning unset, is offered instead.
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Launch Date Picker Dialog
            val datePickerDialog = DatePickerDialog(
                activity,
                R.style.datePicker,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        view: DatePicker?, year: Int, month: Int, dayOfMonth: Int
                    ) {

                        // Saves the picked date so that the next picker opens on it.
                        viewModel.selectedYear = year
                        viewModel.selectedMonth = month
                        viewModel.selectedDay = dayOfMonth

                        // Each placeholder string from endpoint.params is replaced in the href, in
                        // year, month, day order. DatePicker months are zero-based, so one is
                        // added; e.g. a picked month of 2 is written as 3. Month and day are not
                        // zero-padded.
                        val dropsUrl =
                            endpoint.href.replace(
                                endpoint.params.year,
                                year.toString()
                            ).replace(
                                endpoint.params.month,
                                (month + 1).toString()
                            ).replace(
                                endpoint.params.day,
                                dayOfMonth.toString()
                            )

                        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                            .apply {
                                visibility = View.VISIBLE
                            }

                        // As on the chooser path, the list is emptied and redrawn before the dated
                        // request starts.
                        viewModel.clearAll()
                        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.apply {
                            notifyDataSetChanged()
                        }

                        viewModel.selectedPosition = selectedPosition
                        viewModel.getDrops(dropsUrl)
                    }
                },
                if (viewModel.selectedYear != -1) viewModel.selectedYear else year,
                if (viewModel.selectedMonth != -1) viewModel.selectedMonth else month,
                if (viewModel.selectedDay != -1) viewModel.selectedDay else day
            )

            datePickerDialog.show()
        }
    }
}
