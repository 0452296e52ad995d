/*
 * Shows a paged feed of articles in a six-column grid and fetches each page from a URL taken from
 * the arguments. The first request uses "ARG_URL"; later ones use the next-page link from the
 * previous response. The Retrofit callback drops articles already seen and appends the rest to
 * articleList. It then extends viewList with an article row per item, an ad row after every 12
 * articles when ads are on, and a trailing loading row; the inner adapter renders viewList.
 * Scrolling to the last row fetches the next page, and swipe-to-refresh resets paging and
 * refetches. Between onResume and onStop it listens for bookmark and comment-count events.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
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
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.pages.catelog.viewholder.ArticleItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.FeatureBannerViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.FeatureBannerViewHolder_MembersInjector
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.Slide
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.jvm.JvmStatic
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
open class GeneralArticleListFragment : Hilt_GeneralArticleListFragment() {
    /**
     * Updated from the comment-count event stream that onResume subscribes to; the fragment itself
     * only writes entries into it.
     */
    val commentCountCache by instance<CommentCountCache>()
    /**
     * Replaced by every initBaseRecyclerView call. The response callback dereferences it with !!,
     * so a response must not arrive before that method has run.
     */
    var recyclerViewAdapter: BaseRecyclerViewAdapter? = null
    /**
     * Holds the two event subscriptions. onStop clears it, and the emptiness check in onResume
     * relies on that to subscribe again without doubling the observers.
     */
    val disposable = CompositeDisposable()
    var generalAppEventAction: GeneralAppEventAction =
        GeneralAppEventAction.getInstance()
    /**
     * Page size sent with every posts request. It is read from resources in onAttach and stays 0
     * until then.
     */
    var itemsPerPage = 0
    /**
     * Ensures the spacing decoration is added at most once per fragment instance, since each
     * addItemDecoration call stacks another decoration.
     */
    var shouldAddItemDecoration = true
    var featureBannerAdView: PublisherAdView? = null
    /**
     * Recomputed from each response that carries a showAd flag, and otherwise kept from the
     * previous page. It decides whether putAdViewToList inserts ad rows.
     */
    var shouldShowFeedAd = false
    /**
     * Assigned only on the first page and only when ads show, so it may never be set. Every reader
     * checks isInitialized first.
     */
    lateinit var adTargetingListObject: AdTargetingListObject

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs an attached context to read resources, which is why this is done here rather than
        // at construction.
        itemsPerPage = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide the loading circle inside the search screen
        activity?.takeIf { it is SearchScreen }?.also {
            (view.findViewById<View>(R.id.lylib_ui_loading_circle) as ProgressBar).visibility = View.GONE
        }
        // init the screen
        initBaseRecyclerView()
        // get the first page only
        if (this is YourFeedFragment == false && this is SearchListFragment == false && articleList.isEmpty()) {
            getPostResponse()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Broadcasts an updateFeatureBanner event so that banner listeners can react to the new
        // configuration.
        GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.updateFeatureBanner)
    }

    override fun onResume() {
        super.onResume()
        // log
        if (mobileConfig.isLoggingEnabled) {
            with (eventLoggingClient) {
                Event().apply {
                    regionCode = userConfigHelper.contentRegion
                    eventType = "FEED_VIEW"
                    eventTime = Date()
                    url = arguments.getNonNullString("ARG_URL")
                }.also {
                    sendHbLoggingEvent(this, it)
                }
            }
        }
        // Skips subscribing when subscriptions already exist, such as on a resume without an
        // intervening onStop.
        if (disposable.size() == 0) {
            disposable.addAll(
                generalAppEventAction.getBaseEventObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onNext(baseEvent: BaseEvent) {
                            when (baseEvent.getEventType()) {
                                EventType.BookmarkUpdated -> {
                                    // Redraws only the row at the position stored on the shared
                                    // event action object, not the whole list.
                                    recyclerViewAdapter?.notifyItemChanged(generalAppEventAction.bookmarkPosition);
                                }
                                else -> {
                                }
                            }
                        }

                        // Errors are ignored. An errored observer still counts in the composite,
                        // so no resubscription happens until onStop clears it.
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    }),
                generalAppEventAction.commentCountCacheEventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>() {
                        override fun onNext(t: GeneralAppEventAction.UpdateCommentCountEvent) {
                            t.commentEntry?.let {
                                // Events without an entry are skipped. Otherwise the entry is
                                // added to or replaces the one in the shared cache.
                                commentCountCache.addOrUpdateComment(it)
                            }
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
            )
        }
        // Rebinds every row on each resume so that state changed while the screen was away is
        // redrawn.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    open fun initBaseRecyclerView() {
        // Leaves recyclerViewAdapter null and the list unconfigured when the activity is not
        // active.
        if (!activityIsActive()) return

        recyclerViewAdapter = BaseRecyclerViewAdapter()
        // Uses the default of 6 spans; getGridLayoutManager's span lookup divides these between
        // row types.
        val gridLayoutManager = getGridLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires when the last row is fully visible. For example, with 25 rows the count
                // becomes 24 after the decrement, which matches the index of the trailing loading
                // row.
                var itemCount = gridLayoutManager.itemCount
                val completeVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                // With no articles the adapter reports zero rows, so there is nothing to page
                // from.
                if (articleList.size == 0) return
                if (itemCount == 0) return
                --itemCount
                if (itemCount == completeVisiblePosition
                    && canLoadMore && !isLoading
                ) {
                    // Load more logic
                    showLoadMoreItemView()
                    getPostResponse()
                }
            }
        })
        setupSwipeRefreshLayout()

        // Setup item decoration for layout
        if (shouldAddItemDecoration) {
            var spacing: Int
            // Tablets use the article spacing dimension and phones the general margin, converted
            // to whole pixels.
            spacing = if (isTablet) {
                resources.getDimension(R.dimen.article_item_spacing).toInt()
            } else {
                resources.getDimension(R.dimen.general_layout_margin).toInt()
            }
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                .addItemDecoration(GeneralItemDecorationTablet(spacing))
            shouldAddItemDecoration = false
        }

        // Keeps a layout manager that is already installed instead of replacing it.
        if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager == null) {
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager = gridLayoutManager
        }

        // Attach the adapter to the recyclerview to populate items
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = recyclerViewAdapter
    }

    open fun setupSwipeRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadPostResponse()
            }
        })
    }

    /**
     * Marks loading and scrolls one row past the last visible one so the loading row comes into
     * view. The cast holds because GridLayoutManager extends LinearLayoutManager.
     */
    protected fun showLoadMoreItemView() {
        isLoading = true
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).smoothScrollToPosition(
            (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1)
    }

    override fun getPostResponse() {
        // Without arguments there is no URL to request, so nothing is fetched.
        if (arguments == null) return

        if (activity == null) return

        // Page 1 always uses "ARG_URL", and later pages use the link stored by the previous
        // response. When that link is null, no request is sent.
        url = if (currentPage == 1) {
            arguments?.getString("ARG_URL")
        } else {
            nextPageUrl
        }
        url?.also {
            // The request is asynchronous; its result or failure arrives in the object built by
            // the callback getter.
            zensatixClient.getPostsResponse(it, itemsPerPage, callback)
        }
    }

    public override fun reloadPostResponse() {
        // Detaching the adapter hides stale rows while the reload runs. updateVideoList attaches
        // it again when the first page arrives.
        isLoading = true
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = null
        (requireView().findViewById<View>(R.id.loadingCircleLayout) as RelativeLayout).visibility =
            View.VISIBLE
        (requireView().findViewById<View>(R.id.lylib_ui_loading_circle) as ProgressBar).visibility =
            View.VISIBLE
        initLoadingConfig() // reset data
        getPostResponse()
    }

    /**
     * Divides 6 spans between rows. A normal article takes 6 on phones (one per line), 3 on
     * tablets in portrait (two per line), and 2 in landscape (three per line). Banners, loading,
     * ad and page-break rows take the full 6; any other type takes 1.
     */
    open fun getGridLayoutManager(context: Context?, spanCount: Int = 6): GridLayoutManager {
        val gridLayoutManager = CustomGridLayoutManager(activity, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no adapter the view type is null, which falls through to a span of 1.
                val viewType = recyclerViewAdapter?.getItemViewType(position)
                return if (viewType == VIEW_TYPE.NORMAL) {
                    if (isTablet) {
                        if (isLandscape) {
                            2
                        } else {
                            3
                        }
                    } else {
                        6
                    }
                } else if (viewType == VIEW_TYPE.FEATURE_BANNER
                    || viewType == VIEW_TYPE.MAIN_FEATURE_BANNER
                    || viewType == VIEW_TYPE.LOADING
                    || viewType == VIEW_TYPE.ADVIEW
                    || viewType == VIEW_TYPE.PAGE_BREAK
                ) {
                    6
                } else 1
            }
        }
        return gridLayoutManager
    }

    /**
     * Each access builds a new callback object, so every request gets its own instance.
     */
    open val callback: Callback<PostsResponse>
        get() = object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                // Runs first so isLoading is cleared on every response, including failures,
                // letting a later scroll or retry fetch again.
                hideAllProgressBar()
                if (!response.isSuccessful) {
                    showAlertDialog()
                    return
                }
                // With the view gone (the screen was left), the page is dropped; a new view loads
                // it again.
                if (!activityIsActive() || view == null) return
                // A successful response with no body ends here without any dialog or title update.
                val postsResponse = response.body() ?: return
                if (postsResponse.posts == null) {
                    showAlertDialog()
                } else if (postsResponse.posts.articles.size == 0) {
                    (requireView()
                        .findViewById<View>(R.id.no_result) as RelativeLayout?)?.visibility =
                        View.VISIBLE
                    hideAllProgressBar()
                    return
                } else {
                    val links = postsResponse.posts.links
                    // Without a next link canLoadMore turns false; this stops scroll paging and
                    // hides the spinner on the loading row.
                    canLoadMore = links.next != null
                    nextPageUrl = postsResponse.posts.links?.next?.url
                    val adTargetingListObject = postsResponse.adTargetingListObject
                    if (adTargetingListObject?.showAd != null) {
                        // Ads need both the server flag and the mobile config switch.
                        shouldShowFeedAd = (adTargetingListObject.showAd && mobileConfig.isEnableAd)
                        // set ad object for the first time of every screen
                        if (currentPage == 1 && shouldShowFeedAd) {
                            this@GeneralArticleListFragment.adTargetingListObject = adTargetingListObject
                        }
                    }
                    // Taken before viewList grows so the inserted range can be computed. For
                    // example, 11 rows grow to 21, and 10 rows are announced starting at position
                    // 11.
                    val previousItemCount = recyclerViewAdapter!!.itemCount
                    // add only new items
                    val items = pageTracker.filterOutExistingArticlesFromPostsObject(ArrayList(postsResponse.posts.articles))
                    // main article list
                    articleList.addAll(items.toList())
                    // combine article list with ad
                    putAdViewToList(items)
                    // Attaches the adapter again if a reload detached it, then announces the rows
                    // added after the previous count.
                    updateVideoList(previousItemCount, viewList.size - previousItemCount)
                    hideAllProgressBar()
                    // Advances only after a non-empty page, so the next request uses nextPageUrl.
                    currentPage++
                }

                // Update title
                val appBarUpdateEvent = GeneralAppEventAction.AppBarUpdateEvent()
                // The response's term wins as the title; otherwise "arg_title" from the arguments
                // is used when present, else the title stays unset.
                if (postsResponse.term != null) {
                    val title = postsResponse.term
                    Log.d(TAG, "title; postresponse term= $title")
                    appBarUpdateEvent.title = title
                } else {
                    if (arguments?.containsKey("arg_title") == true) {
                        appBarUpdateEvent.title = arguments?.getString("arg_title")
                    }
                    Log.d(TAG, "title; from arguments= ${appBarUpdateEvent.title}")
                }
                // The title event is posted only when there is a parent fragment and it is not the
                // home page. A fragment without a parent posts nothing.
                parentFragment?.takeIf { it !is HomePageFragment }?.also {
                    generalAppEventAction.setAppBarUpdateEvent(appBarUpdateEvent)
                }
            }

            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                showAlertDialog()
            }
        }

    /**
     * Appends a batch to viewList. articleIndex counts articles since the last ad, and an ad goes
     * in whenever it reaches 12.
     */
    open fun putAdViewToList(list: ArrayList<ArticleData>) {
        val adIndex = 12
        var articleIndex = 0

        // Removes the trailing loading row so new rows go before it; it is added back at the end.
        if (viewList.isNotEmpty() && viewList[viewList.size - 1].viewType == VIEW_TYPE.LOADING) {
            viewList.removeAt(
                viewList.size - 1
            ) // remove load more
        }

        if (shouldShowFeedAd) {
            // Scans back to the most recent ad row. Its distance from the end is the number of
            // articles already past it: with an ad at index 30 in 35 rows the count is 4, so the
            // ad comes after 8 more. With no ad found the count starts at 0 for this batch.
            for (i in viewList.size - 1 downTo 0) {
                if (viewList[i].viewType == VIEW_TYPE.ADVIEW) {
                    // calculate position for next ad item
                    articleIndex = viewList.size - 1 - i
                    break
                }
            }
        }

        var j = 0
        // An ad is placed only before an article. With exactly 12 articles since the last ad none
        // is added now, and the next batch starts with an ad.
        while (j <= list.size - 1) {
            if (shouldShowFeedAd && articleIndex == adIndex) {
                // insert ad
                val ad = ItemViewObject(VIEW_TYPE.ADVIEW, null)
                viewList.add(ad)
                articleIndex = 0
            } else {
                val normal = ItemViewObject(VIEW_TYPE.NORMAL, list[j])
                viewList.add(normal)
                j++
                articleIndex++
            }
        }
        // The loading row is always last, even on the final page; binding hides its spinner when
        // no more pages exist.
        viewList.add(ItemViewObject(VIEW_TYPE.LOADING, null)) // always load more
    }

    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        // Reattaches the adapter only when the RecyclerView exists but has none, which is the
        // state a reload leaves.
        if (requireView().findViewById<RecyclerView?>(R.id.baseRecyclerView)?.adapter == null && requireView().findViewById<RecyclerView?>(R.id.baseRecyclerView) != null) {
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = recyclerViewAdapter
        }
        recyclerViewAdapter?.notifyItemRangeInserted(previousSize, insertedSize)
    }

    protected fun showAlertDialog() {
        // Does nothing without an activity. Retry repeats the request for the same currentPage.
        activity?.let {
            this.hideAllProgressBar()
            CustomDialog(it)
                .setPositiveButtonText(R.string.retry)
                .withPositiveAction {
                    getPostResponse()
                }.show("ERROR", "Failed to load articles")
        }
    }

    protected fun hideAllProgressBar() {
        // Cleared even when there is no view, so paging is not left blocked.
        isLoading = false
        if (view == null) return
        (requireView().findViewById<View>(R.id.loadingCircleLayout) as RelativeLayout?)?.visibility =
            View.GONE
        (requireView().findViewById<View>(R.id.overlayView) as RelativeLayout?)?.visibility =
            View.GONE
        (requireView().findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout?)?.isRefreshing =
            false
        (requireView().findViewById<View>(R.id.retry_button_container) as LinearLayout?)?.visibility =
            View.GONE
    }

    /**
     * Renders viewList row by row, with the row's view type choosing the holder.
     */
    inner class BaseRecyclerViewAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Maps each view type to a layout and holder. Unknown types fall back to the article
         * layout and holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) {
                val mainFeatureBannerItemView =
                    inflater.inflate(R.layout.main_feature_banner, parent, false)
                MainFeatureBannerViewHolder(mainFeatureBannerItemView).also {
                    // A view holder is no entry point: its injector is called here.
                    FeatureBannerViewHolder_MembersInjector.injectZensatixClient(it.featureBannerViewHolder, zensatixClient)
                }
            } else if (viewType == VIEW_TYPE.FEATURE_BANNER) {
                val featureBannerItemView = inflater.inflate(R.layout.feature_banner, parent, false)
                FeatureBannerViewHolder(featureBannerItemView).also {
                    // The plain feature banner holder gets the same client injection as the one
                    // nested in the main banner.
                    FeatureBannerViewHolder_MembersInjector.injectZensatixClient(it, zensatixClient)
                }
            } else if (viewType == VIEW_TYPE.NORMAL) {
                val articleView = inflater.inflate(articleListLayout, parent, false)
                ArticleItemViewHolder(articleView, zensatixClient)
            } else if (viewType == VIEW_TYPE.ADVIEW) {
                val adViewItem = inflater.inflate(R.layout.adholder_300x250, parent, false)
                AdViewItemHolder(adViewItem)
            } else if (viewType == VIEW_TYPE.LOADING) {
                val loadingView = inflater.inflate(R.layout.loadmore_layout, parent, false)
                LoadMoreItemViewHolder(loadingView)
            } else {
                // default
                val articleView = inflater.inflate(articleListLayout, parent, false)
                ArticleItemViewHolder(articleView, zensatixClient)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = holder.itemViewType
            if (viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) {
                val mainBannerLayout = holder as MainFeatureBannerViewHolder
                // As for the ad rows: the targeting is set only when the feed shows ads.
                if (this@GeneralArticleListFragment::adTargetingListObject.isInitialized) {
                    mainBannerLayout.setAdView(adTargetingListObject.toAdRequest())
                }
                mainBannerLayout.setFeatureBanner(arguments.getNonNullString("ARG_URL"),
                    mobileConfig.getFeatureBanners())
            } else if (viewType == VIEW_TYPE.FEATURE_BANNER) {
                val bannerLayout = holder as FeatureBannerViewHolder
                // The row's object is cast to a slide list; a value of another type binds as null.
                bannerLayout.setFeatureBanner(viewList[position].viewObject as? ArrayList<Slide>,
                    arguments.getNonNullString("ARG_URL"))
            } else if (viewType == VIEW_TYPE.NORMAL) {
                val articleViewHolder = holder as ArticleItemViewHolder
                articleViewHolder.setArticle(
                    viewList[position].viewObject as? ArticleData,
                    isTablet,
                    arguments,
                    shouldShowRelatedNews,
                    arguments.getNonNullString("ARG_URL")
                )
            } else if (viewType == VIEW_TYPE.LOADING) {
                val loadmoreItemViewHolder = holder as LoadMoreItemViewHolder
                // INVISIBLE rather than GONE keeps the loading row's height when no more pages
                // remain.
                if (canLoadMore) {
                    loadmoreItemViewHolder.progressBar.visibility = View.VISIBLE
                } else {
                    loadmoreItemViewHolder.progressBar.visibility = View.INVISIBLE
                }
            } else if (viewType == VIEW_TYPE.ADVIEW &&
                activity != null &&
                this@GeneralArticleListFragment::adTargetingListObject.isInitialized
            ) {
                val adItemHolder = holder as AdViewItemHolder
                adItemHolder.setAdView(adTargetingListObject.toAdRequest())
            }
        }

        override fun getItemCount(): Int {
            // Reports no rows while articleList is empty, even if viewList already holds rows.
            return if (articleList.size == 0) {
                0
            } else viewList.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewList[position].viewType
        }
    }

    /**
     * The compact layout user setting takes precedence over the tablet layout.
     */
    open val articleListLayout: Int
        get() = if (userConfigHelper.useCompactLayout) {
            R.layout.item_newsfeed_compact
        } else if (isTablet) {
            R.layout.item_newsfeed_tab
        } else {
            R.layout.item_newsfeed
        }

    open fun setFirebaseAnalyticsBundle() {
        // Writes feed labels into the shared analytics holder, with "ARG_URL" as the third source.
        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.NewsFeed.label
            source3 = arguments.getNonNullString("ARG_URL")
        }
    }

    companion object {
        /**
         * Used as the log tag for the title messages in the response callback.
         */
        val TAG: String = GeneralArticleListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(b: Bundle?): GeneralArticleListFragment {
            val fragment = GeneralArticleListFragment()
            fragment.arguments = b
            return fragment
        }
    }
}
