/*
 * Shows a paged list of articles, banners and ads in a RecyclerView whose rows come from
 * GenericViewModel's mediator LiveData. The adapter keeps no copy of the list: every count, type
 * and bind reads the LiveData's current value, and each emission is passed on as an inserted range
 * that starts at the last size reported. Scrolling to the last row asks the ViewModel for the next
 * page, and a swipe refresh removes the adapter, clears the data and reloads from the start. The
 * ViewModel comes from a hosting GenericResponseActivity, a tabbed parent fragment or this
 * fragment, so one list can be shared. Bookmark and comment-count event streams are subscribed in
 * onResume and disposed in onDestroy.
 */
package com.tallatia.editorial.generic

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.sendHbLoggingEvent
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.viewholder.ArticleItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.FeatureBannerViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.Slide

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Date

import org.jsoup.Jsoup
import org.kodein.di.generic.instance

@AndroidEntryPoint
class GenericListFragment : Hilt_GenericListFragment() {
    val TAG: String = javaClass.simpleName

    /**
     * The ViewModel is scoped to whatever getViewModelStoreOwner returns, so fragments that
     * resolve the same owner share one GenericViewModel and its list. The delegate is resolved
     * lazily, on first use in onViewCreated, once activity and parent fragment are attached.
     */
    val viewModel by viewModels<GenericViewModel>({ getViewModelStoreOwner() })
    /**
     * Holds the two event subscriptions made in onResume; its size tells onResume whether they
     * already exist.
     */
    val disposable = CompositeDisposable()
    var generalAppEventAction: GeneralAppEventAction =  GeneralAppEventAction.getInstance()
    val commentCountCache by instance<CommentCountCache>()
    /**
     * Set back to true in onCreateView because each new view has a fresh RecyclerView, then set to
     * false once spacing is added, so a repeated initBaseRecyclerView on the same view does not
     * stack decorations.
     */
    var shouldAddItemDecoration = true

    var recyclerViewAdapter : BaseRecyclerViewAdapter? = null
    /**
     * Size of the list last passed to the adapter; the next emission's inserted range starts here.
     */
    private var lastReportedSize = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        shouldAddItemDecoration = true
        return inflater.inflate(R.layout.generic_list_fragment,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // detect this is the standalone case
        if(activity != null && requireActivity().supportFragmentManager.findFragmentByTag("genericlisttabbedfragment") == null) {
            initToolbar()
        }

        initViewModel()
        initBaseRecyclerView()

    }

    fun initToolbar() {
        if(activity != null){
            requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
            HBUtil.applyDarkThemeOverlay(requireActivity(), requireView().findViewById<Toolbar>(R.id.toolbar))
            requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon =   activity?.getDrawable(R.drawable.ic_back)
            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{
                activity?.onBackPressed()
            }
        }

        // Uses whatever response is already loaded; if none has arrived yet, no title is set.
        val genericResponse = viewModel.genericResponse.value

        var toolbarTitle : String? = null

        if(genericResponse != null)
            // Title precedence is term, then title, then keyword, so a response that has a term
            // always shows the term.
            toolbarTitle = genericResponse.term ?: genericResponse.title

        if(toolbarTitle == null && genericResponse != null)
            toolbarTitle = genericResponse.keyword

        if (toolbarTitle != null)
            // Jsoup reduces markup to plain text, e.g. "<b>Sneakers &amp; More</b>" becomes
            // "Sneakers & More".
            requireView().findViewById<Toolbar>(R.id.toolbar)!!.title = Jsoup.parse(toolbarTitle).text()
    }

    override fun onResume() {
        super.onResume()
        // A FEED_VIEW event carrying the ARG_URL argument is sent on every resume while logging is
        // enabled.
        if (mobileConfig.isLoggingEnabled) {
            val eventLoggingClient = eventLoggingClient
            sendHbLoggingEvent(
                eventLoggingClient, Event().apply {
                    regionCode = userConfigHelper.contentRegion
                    eventType = "FEED_VIEW"
                    eventTime = Date()
                    url = arguments.getNonNullString("ARG_URL")
                }
            )
        }
        // Subscriptions are disposed only in onDestroy, not on pause, so without this size check
        // every resume would add another pair of observers and each event would be handled more
        // than once.
        if (disposable.size() == 0) {
            disposable.addAll(
                generalAppEventAction.getBaseEventObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onNext(baseEvent: BaseEvent) {
                            when (baseEvent.eventType) {
                                EventType.BookmarkUpdated -> {
                                    // Only the row at the shared bookmarkPosition is rebound, not
                                    // the whole list.
                                    recyclerViewAdapter?.notifyItemChanged(
                                        generalAppEventAction.bookmarkPosition)
                                }
                                else -> {}
                            }
                        }
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    }),
                generalAppEventAction.commentCountCacheEventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>(){
                        override fun onNext(t: GeneralAppEventAction.UpdateCommentCountEvent) {
                            // Events without a comment entry leave the cache unchanged.
                            t.commentEntry?.let { commentCountCache.addOrUpdateComment(it) }
                        }
                        override fun onComplete() {}
                        override fun onError(e: Throwable) {}
                    })
            )
        }

    }

    override fun onDestroy() {
        // clear disposes both subscriptions and empties the container, so its size is zero again
        // afterwards.
        disposable.clear()
        super.onDestroy()
    }

    fun initViewModel(){
        var failedMutableLiveData = viewModel.responseFailedMutableLiveData
        failedMutableLiveData.observe(viewLifecycleOwner) {
            // Only a true value opens the retry dialog; false emissions are ignored.
            if(it){
                showAlertDialog()
            }
        }

        var viewListMeadiatorLiveData = viewModel.viewListMeadiatorLiveData
        viewListMeadiatorLiveData.observe(viewLifecycleOwner) {
            // With no adapter attached, for example right after a swipe refresh, the insert starts
            // at 0. Example: lastReportedSize 20 and a new list of 40 give
            // notifyItemRangeInserted(20, 20); after a refresh, 20 items give (0, 20). This relies
            // on new pages being appended at the end.
            val previousSize : Int = if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter != null) lastReportedSize else 0
            lastReportedSize = it.data.size
            updateVideoList(previousSize,it.data.size - previousSize)
        }

    }


    override fun getPostResponse(){
    }
    override fun reloadPostResponse(){
    }

    fun initBaseRecyclerView() {

        // If the activity is not active, no adapter is created and no listeners are attached.
        if(!activityIsActive())
            return
        recyclerViewAdapter = BaseRecyclerViewAdapter()

        val mGridLayoutManager =
            getGridLayoutManager(
                activity
            )
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // This is the index of the last row: with 25 rows it is 24, so loading starts
                    // when row 24 is fully visible.
                    val totalItemCount = mGridLayoutManager.itemCount - 1
                    val lastVisibleItem =
                        mGridLayoutManager.findLastCompletelyVisibleItemPosition()


                        // Loads the next page only when the list is non-empty, its last row is
                        // completely visible, the ViewModel reports more pages and no load is
                        // running; otherwise every scroll callback at the bottom would send
                        // another request.
                        if (mGridLayoutManager.itemCount != 0 && totalItemCount == lastVisibleItem && viewModel.canLoadMore && !viewModel.isLoading) {
                            showLoadMoreItemView()
                            viewModel.getPostResponse()
                        }
                }
            })
        setupSwipeRefreshLayout()

        if(shouldAddItemDecoration){
            // Tablets use the article item spacing and phones the general layout margin, truncated
            // to whole pixels.
            val space = (if(isTablet)
                resources.getDimension(R.dimen.article_item_spacing)
            else resources.getDimension(R.dimen.general_layout_margin)).toInt()
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                .addItemDecoration(
                    GeneralItemDecorationTablet(
                        space
                    )
                )
            shouldAddItemDecoration = false
        }


        // A layout manager that is already attached is kept; the new grid manager is attached only
        // when none is set.
        if(requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager == null)
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager = mGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = recyclerViewAdapter
        // Syncs the baseline with the adapter, which already reflects any data the ViewModel
        // holds, so the next emission inserts only new rows.
        lastReportedSize = recyclerViewAdapter?.itemCount ?: 0

    }

    fun setupSwipeRefreshLayout() {
        // The refresh first detaches the adapter and shows the spinner, then clears the ViewModel
        // data and requests the first page, so when data arrives updateVideoList reattaches the
        // adapter and inserts from 0.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener {
            showLoadingLayout()
            viewModel.clearAll()
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
            viewModel.getPostResponse()
        }
    }




    protected fun showLoadMoreItemView() {
        // Sets the fragment's own isLoading flag; the scroll check reads viewModel.isLoading
        // instead.
        isLoading = true
        // Scrolls one row past the last visible one so the loading row comes into view. The cast
        // works because GridLayoutManager extends LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .smoothScrollToPosition(
                (requireView()!!.findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
            )
    }

    //used when swipe to refresh
    protected fun showLoadingLayout() {
        // With the adapter removed, the next list emission treats the previous size as 0.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = null
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
    }

    /**
     * Uses the ViewModel list as its only data source, so the list must change only together with
     * notify calls from this fragment.
     */
    inner class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val holder: RecyclerView.ViewHolder
            // Maps each view type to its layout and holder. Any type not listed here, PAGE_BREAK
            // included, gets an article row.
            if (viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) {
                val mainFeatureBannerViewHolder = MainFeatureBannerViewHolder(
                    layoutInflater.inflate(
                        R.layout.main_feature_banner,
                        parent,
                        false
                    )
                )
                holder = mainFeatureBannerViewHolder
            } else if (viewType == VIEW_TYPE.FEATURE_BANNER) {
                holder = FeatureBannerViewHolder(
                    layoutInflater.inflate(
                        R.layout.feature_banner,
                        parent,
                        false
                    )
                )
            } else if (viewType == VIEW_TYPE.NORMAL) {

                holder = ArticleItemViewHolder(layoutInflater.inflate(
                        getArticleListLayout(),
                        parent, false
                    ),zensatixClient)

            } else if (viewType == VIEW_TYPE.ADVIEW) {
                holder = AdViewItemHolder(
                    layoutInflater.inflate(
                        R.layout.adholder_300x250,
                        parent,
                        false
                    )
                )
            } else if (viewType == VIEW_TYPE.LOADING) {
                holder = LoadMoreItemViewHolder(
                    layoutInflater.inflate(
                        R.layout.loadmore_layout,
                        parent,
                        false
                    )
                )
            } else {
                return ArticleItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(getArticleListLayout(), parent, false)
                ,zensatixClient)

            }
            return holder
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is MainFeatureBannerViewHolder) {
                val responseDataWrapper = viewModel.viewListMeadiatorLiveData.value
                // The banner is bound only when the list has an item at this position; the item
                // itself is not passed on, only the ARG_URL argument and the configured feature
                // banners.
                if (responseDataWrapper != null && responseDataWrapper.data != null && responseDataWrapper.data[position] != null ) {
                    // The main feature banner takes its ad targeting from the ViewModel. With no
                    // targeting data yet, no ad is requested for this row.
                    viewModel.adTargetingListObjectLiveData.value?.let { holder.setAdView(it.toAdRequest()) }
                    holder.setFeatureBanner(arguments.getNonNullString("ARG_URL"),
                        mobileConfig.featureBanners
                    )
                }

            } else if (holder is FeatureBannerViewHolder) {
                val responseDataWrapper = viewModel.viewListMeadiatorLiveData.value
                if (responseDataWrapper != null && responseDataWrapper.data != null){
                        // For this view type the item's viewObject is cast to a list of Slide.
                        val itemViewObject = responseDataWrapper.data[position] as ItemViewObject?
                        if(itemViewObject != null)
                            holder.setFeatureBanner(
                                itemViewObject.viewObject as ArrayList<Slide>
                                ,
                                arguments.getNonNullString("ARG_URL")
                            )
                        }
            } else if (holder is ArticleItemViewHolder) {
                val responseDataWrapper = viewModel.viewListMeadiatorLiveData.value
                if (responseDataWrapper != null && responseDataWrapper.data != null){
                        val itemViewObject = responseDataWrapper.data[position] as ItemViewObject?
                        if(itemViewObject != null)
                            // For article rows the viewObject is cast to ArticleData, which may be
                            // null.
                            holder.setArticle(
                                itemViewObject.viewObject as ArticleData?,
                                isTablet,
                                arguments,
                                shouldShowRelatedNews,
                                arguments.getNonNullString("ARG_URL"))
                    }
            } else if (holder is AdViewItemHolder) {
                // Without targeting data, the ad row stays unbound.
                val adTargetingListObject = viewModel.adTargetingListObjectLiveData.value
                if (adTargetingListObject != null) {
                    holder.setAdView(adTargetingListObject.toAdRequest())
                }

            }
        }

        override fun getItemCount(): Int {
            val responseDataWrapper = viewModel.viewListMeadiatorLiveData.value
            // With no data yet, the adapter reports zero rows.
            return if (responseDataWrapper != null && responseDataWrapper.data != null) {
                responseDataWrapper.data.size
            } else {
                0
            }
        }

        override fun getItemViewType(position: Int): Int {
            val responseDataWrapper = viewModel.viewListMeadiatorLiveData.value
            if (responseDataWrapper != null && responseDataWrapper.data != null) {
                val itemViewObject =
                    responseDataWrapper.data[position] as ItemViewObject?
                if(itemViewObject != null)
                    // The item's own view type is used when present; a missing item or list falls
                    // through to LOADING.
                    return itemViewObject.viewType

            }
            val view_type = VIEW_TYPE.LOADING;
            Log.d(TAG,"viewtype= "+view_type);
            return view_type
        }

    }

    /**
     * Six spans divide evenly into 1, 2 or 3 columns. A normal article takes 2 spans in tablet
     * landscape (three per row), 3 in tablet portrait (two per row) and 6 on a phone (one per
     * row). Banners, loading, ad and page-break rows take all 6, and any other type, including a
     * null type when no adapter exists yet, takes 1.
     */
    fun getGridLayoutManager(context: Context?, span: Int =
       6
    ): GridLayoutManager {

        val gridLayoutManager =
            CustomGridLayoutManager(context, span)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                val viewType =  recyclerViewAdapter?.getItemViewType(position)

                return if ((viewType== VIEW_TYPE.NORMAL)) {
                    if (isTablet) {
                        if (isLandscape)
                    2 else 3} else 6
                } else if ((viewType == VIEW_TYPE.FEATURE_BANNER)) {
                    6

                } else if ((viewType== VIEW_TYPE.MAIN_FEATURE_BANNER)) {
                    6
                } else if ((viewType == VIEW_TYPE.LOADING)) {
                    6
                }else if ((viewType == VIEW_TYPE.ADVIEW)) {
                    6
                }else if ((viewType == VIEW_TYPE.PAGE_BREAK)) {
                    6

                } else {
                    1
                }
            }
        }

        return gridLayoutManager
    }

    /**
     * Update RecyclerView to add new items
     * @param [previousSize] Previous count of items
     */
    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        Log.d(TAG, "updatevideolist")
            // Reattaches the adapter if a refresh removed it, before announcing the inserted
            // range.
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter ?: requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.setAdapter(recyclerViewAdapter)
        // Example: previousSize 20 and insertedSize 10 announce rows 20 through 29 as new.
        recyclerViewAdapter?.notifyItemRangeInserted(previousSize, insertedSize)
        hideAllProgressBar()
    }



    fun getArticleListLayout(): Int {
        return when {
            // The compact layout setting wins over the tablet layout.
            userConfigHelper.useCompactLayout -> R.layout.item_newsfeed_compact
            isTablet -> R.layout.item_newsfeed_tab
            else -> R.layout.item_newsfeed
        }
    }
    /**
     * Show error dialog with retry button
     */
    protected fun showAlertDialog() {
         if(activity != null){
            hideAllProgressBar()
                // The dialog is shown only while attached to an activity; Retry requests the same
                // page again from the ViewModel.
                CustomDialog(requireActivity())
                    .setPositiveButtonText(R.string.retry)
                    .withPositiveAction {
                        viewModel.getPostResponse()
                    }
                    .show("ERROR","Failed to load articles")
            }
        }

    /**
     * Hide all the loading view (Swipe refresh, loading overlay)
     */
    protected fun hideAllProgressBar() {
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.overlayView)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setRefreshing(false)
        requireView().findViewById<LinearLayout>(R.id.retry_button_container)?.visibility = View.GONE
    }

    fun setFirebaseAnalyticsBundle(){
        // Writes to the shared FirebaseAnalyticsBundle object, so these sources stay set for any
        // code that reads the bundle later.
        val firebaseAnalyticsBundle = FirebaseAnalyticsBundle
        firebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        firebaseAnalyticsBundle.source2 = Source2Label.FeaturedBanner.label
        firebaseAnalyticsBundle.source3 = arguments.getNonNullString("ARG_URL")
    }

    /**
     * A hosting GenericResponseActivity always wins. Otherwise the tabbed fragment found in the
     * parent's fragment manager is used, so sibling tabs share one ViewModel; with neither, the
     * list belongs to this fragment alone. Example: a fragment inside tabs in another activity
     * gets the tabbed fragment as owner.
     */
    fun getViewModelStoreOwner(): ViewModelStoreOwner {
        Log.d(TAG,"is parent listbycategory= "+
                (parentFragment?.parentFragmentManager?.findFragmentByTag("genericlisttabbedfragment") != null))

        return if (parentFragment?.parentFragmentManager?.findFragmentByTag("genericlisttabbedfragment") != null){
            if(activity is GenericResponseActivity)
                requireActivity()
            else
                requireParentFragment().parentFragmentManager.findFragmentByTag("genericlisttabbedfragment")!!
        }else{
            if(activity is GenericResponseActivity)
                requireActivity()
            else
                return this
        }
    }
}
