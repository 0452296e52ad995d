/*
 * Shows the signed-in user's bookmarked articles as a paged grid, fetched one page at a time
 * through the client's bookmark call. onViewCreated sets up the RecyclerView and starts the first
 * load. getPostResponse sends a request for nextPageUrl, and the callback appends the returned
 * articles to articleList and viewList, with ad rows and a trailing loading row, then tells the
 * adapter. Scrolling to the last row or pulling to refresh starts the next request. The flags
 * isLoading, canLoadMore, reloaded and the shared shouldReloadBookmark decide whether a request is
 * sent, and event subscriptions made in onResume refresh rows after bookmark and comment-count
 * changes.
 */
package com.tallatia.editorial.pages.bookmark

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.pages.catelog.viewholder.ArticleItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * The adapter below reads viewList and articleList, which the response callback fills, so every
 * change to those lists must be followed by an adapter notification on the main thread.
 */
class BookmarkedArticlesListFragment : BaseListFragment(){
    /**
     * Runs before each full reload: after the base reset it rebinds the adapter and copies the
     * current login session into the client, so the request that follows is sent with that
     * session.
     */
    override fun initLoadingConfig() {
        super.initLoadingConfig()
        recyclerViewAdapter?.notifyDataSetChanged()
        zensatixClient.authenticationSession = userConfigHelper.authenticationSession
        // Clears the cursor saved from the last response, so the next getPostResponse passes an
        // empty string to the bookmark call instead of a later page's URL.
        nextPageUrl=""
    }
    /**
     * Assigned only when page one of a response asks for ads and an activity is attached; ADVIEW
     * rows read it when they are bound.
     */
    lateinit var adTargetingListObject: AdTargetingListObject
    var recyclerViewAdapter: BookmarkRecyclerViewAdapter? = null
    var TAG: String = BookmarkedArticlesListFragment::class.java.simpleName
    /**
     * Set from each response's showAd flag combined with mobileConfig.isEnableAd; when false,
     * putAdViewToList adds only article rows.
     */
    var shouldShowFeedAd: Boolean = false
    /**
     * Resolved through Kodein's instance() delegate; comment-count events write into it.
     */
    val commentCountCache: CommentCountCache by instance()
    /**
     * Holds the two event subscriptions made in onResume, whose size check keeps them from being
     * added twice; onDestroy clears it.
     */
    val disposable = CompositeDisposable()
    var generalAppEventAction: GeneralAppEventAction = GeneralAppEventAction.getInstance()
    /**
     * The cached view can go through initBaseRecyclerView again, so this flag limits the spacing
     * decoration to one, and spacing does not pile up.
     */
    var shouldAddItemDecoration=true
    /**
     * Filled in onResume from the URL of a request built but never sent, then overwritten with the
     * URL of each successful request; setFirebaseAnalyticsBundle reports it.
     */
    var firstPageUrl:String = ""
    /**
     * Set after onViewCreated starts a forced reload, so the empty-list branch does not fetch
     * again; droppedWithoutView sets it back to false.
     */
    var reloaded = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (baseFragmentView == null) {
            // The inflated view is kept across view recreations; a reused view is first detached
            // from its old parent, since a View can have only one parent.
            baseFragmentView =
                inflater.inflate(R.layout.bookmarked_articles_list_fragment, container, false)
        } else {
            (baseFragmentView?.parent as? ViewGroup)?.removeView(baseFragmentView)
        }

        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBaseRecyclerView()
        // Signed-out users get no request here; the screen is left as it is.
        if (userConfigHelper.isAuthenticated()) {
            // When another screen has flagged the bookmarks as changed, the whole list is fetched
            // again, not just resumed.
            if(GeneralAppEventAction.getInstance().shouldReloadBookmark){
                reloadPostResponse()
                reloaded = true
            } else {
                // With no articles yet, a fetch starts only if the empty label is hidden, meaning
                // no empty result is already on screen, and no forced reload was started.
                if (articleList.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.apply {
                        if (this.visibility == View.GONE && !reloaded) {
                            getPostResponse()
                        }
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "lifecycle, onresume; isauthenticated= "+userConfigHelper.isAuthenticated())
        if(firstPageUrl.isEmpty()){
            // Builds a bookmark Call only to read its request URL; enqueue is never called on it,
            // so no request is sent here.
            firstPageUrl = zensatixClient.getBookmarksWithCallback(nextPageUrl.toString()).request().url.toString()
        }
        // onResume runs many times, but subscriptions are added only while the container is empty,
        // which is at first resume and after onDestroy clears it.
        if (disposable.size()==0){
            disposable.addAll(
                generalAppEventAction.getBaseEventObservable()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onComplete() {
                        }

                        override fun onNext(baseEvent: BaseEvent) {
                            when (baseEvent.eventType) {
                                // Rebinds only the row at the position stored in
                                // generalAppEventAction; requireView throws when no view exists,
                                // and the catch drops that case.
                                EventType.BookmarkUpdated -> {
                                    try {
                                        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
                                            adapter?.apply {
                                                notifyItemChanged(generalAppEventAction.bookmarkPosition)
                                            }
                                        }
                                    } catch (e: Exception) {

                                    }
                                }
                                else -> {}
                            }
                        }

                        override fun onError(e: Throwable) {

                        }
                    }),
                generalAppEventAction.commentCountCacheEventSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>() {
                        override fun onComplete() {}

                        // Entries that are null are skipped; others are written into the shared
                        // cache, and rows pick them up at the next rebind.
                        override fun onNext(updateCommentCountEvent: GeneralAppEventAction.UpdateCommentCountEvent) {
                            val entry = updateCommentCountEvent.commentEntry
                            entry?.let {
                                commentCountCache.addOrUpdateComment(it)
                            }
                        }

                        override fun onError(e: Throwable) {

                        }
                    })

            )

        }
        // Rebinds every row on resume, so changes made while the screen was hidden, such as
        // comment counts, appear.
        recyclerViewAdapter?.notifyDataSetChanged()

    }


    override fun onDestroy() {
        // clear() disposes both subscriptions and empties the container, so its size is zero again
        // if onResume subscribes once more.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Without a view an answer is dropped: a pending reload stays pending, and the next view loads
     * the list again. True when the answer was dropped.
     */
    private fun droppedWithoutView(): Boolean {
        if (view != null) return false
        isLoading = false
        reloaded = false
        return true
    }

    /**
     * Resets isLoading as well as hiding both spinners, which lets the scroll listener ask for the
     * next page again.
     */
    protected fun hideAllProgressBar() {
        isLoading = false
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.apply {
            this.visibility = View.GONE
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
           this.isRefreshing = false
        }

    }

    fun initBaseRecyclerView() {
        // Six columns let article rows fill three per row (span 2) or two per row (span 3) on a
        // tablet, or one per row on a phone (span 6).
        val manager = GridLayoutManager(activity, 6)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                when (recyclerViewAdapter?.getItemViewType(position)) {
                    // Banner rows get the same spans as article rows: on a tablet in landscape 6 /
                    // 2 = 3 cards per row, in portrait 6 / 3 = 2.
                    VIEW_TYPE.MAIN_FEATURE_BANNER ->
                        return if(isTablet) {
                            if(isLandscape)
                                2
                            else 3 }
                        else 6
                    VIEW_TYPE.NORMAL ->
                        return if(isTablet) {
                            if(isLandscape)
                                2
                            else 3 }
                        else 6
                    // Loading, ad and page-break rows always take the full six columns; any other
                    // type, or a null adapter, gets one column.
                    VIEW_TYPE.LOADING -> return 6
                    VIEW_TYPE.ADVIEW -> return 6
                    VIEW_TYPE.PAGE_BREAK -> return 6
                    else -> return 1
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
            layoutManager = manager
        }
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (shouldStartLoadingMore()) {
                        getPostResponse()
                    }
                }

                // True only when no request is running, a next link exists, the list is not empty,
                // and the last row is fully visible; for example, 30 items with position 29 fully
                // in view start a load.
                fun shouldStartLoadingMore(): Boolean {

                    activity ?: return false
                    var willLoadMore = false
                    requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
                        val manager = this.layoutManager as GridLayoutManager
                        val totalItemCount = manager.itemCount
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        // The non-short-circuit and evaluates every operand, which has no side
                        // effects here.
                        willLoadMore = (isLoading == false) and (canLoadMore) and (totalItemCount != 0) and (totalItemCount - 1 == lastVisibleItem)
                    }
                    return willLoadMore
                }

            })

        }
        // getDimension returns pixels as a float; toInt drops the fraction.
        if(shouldAddItemDecoration) {
            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview).addItemDecoration(
                GeneralItemDecorationTablet(
                    if(isTablet) { resources.getDimension(R.dimen.article_item_spacing) }
                    else { resources.getDimension(R.dimen.general_layout_margin) }.toInt()
                )
            )
            shouldAddItemDecoration=false
        }
        // A new adapter is made on every call, bound to the same fragment lists.
        recyclerViewAdapter = BookmarkRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
            adapter = recyclerViewAdapter
        }
        recyclerViewAdapter?.notifyDataSetChanged()

        // Pull-to-refresh runs the same full reload as the forced reload in onViewCreated.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadPostResponse()
            }
        })
    }

    /**
     * Order matters: the spinner sets isLoading first, then the cursor is cleared, and only then
     * is the request sent for the reset cursor.
     */
    override fun reloadPostResponse() {
        showProgressDialog()
        initLoadingConfig()
        getPostResponse()
    }

    /**
     * Setting isLoading before the request keeps the scroll listener from starting a second load
     * while the spinner shows.
     */
    fun showProgressDialog() {
        isLoading = true
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.apply {
            this.visibility = View.VISIBLE
        }
    }
    /**
     * Turns one page of articles into rows; when ads are on, an ad row goes after every twelve
     * article rows, counted across pages.
     */
    fun putAdViewToList(articleList: ArrayList<ArticleData>) {
        // The previous page's trailing loading row is dropped so new rows follow the last article;
        // a new one is appended at the end.
        if (viewList.isNotEmpty() && viewList[viewList.size - 1].viewType == VIEW_TYPE.LOADING) {
            viewList.removeAt(viewList.size - 1)
        }
        var itemsAddAfterAdView = 0
                        if (shouldShowFeedAd) {

                        // Scans back to the newest ad row and counts the rows after it; with no ad
                        // row found the count stays 0.
                        loop@for(i in viewList.size - 1 downTo 0 step 1) {

                            if (viewList[i].viewType == VIEW_TYPE.ADVIEW)
                            {
                                //count how many items after the adheader
                                itemsAddAfterAdView = viewList.size - 1 - i
                                break@loop
                            }
                        }}
                        var i = 0
                        while(i <= articleList.size - 1) {
                            if (shouldShowFeedAd) {
                                Log.d(TAG, "adcounter= $itemsAddAfterAdView, viewlist size= ${viewList.size}")

                                // Example: starting empty with 15 articles, rows 0 to 11 are
                                // articles, the size reaches 12 and an ad goes at 12, then three
                                // articles follow with the count at 3; on the next page the scan
                                // finds the ad at 12 in 16 rows and resumes at 16 - 1 - 12 = 3.
                                if ((itemsAddAfterAdView == 12) or (itemsAddAfterAdView < 12 && viewList.size == 12)) {
                                    itemsAddAfterAdView = 0
                                    val vo = ItemViewObject(VIEW_TYPE.ADVIEW, null)
                                    viewList.add(vo)
                                    // i is not advanced, so the same article is added on the next
                                    // pass, right after the ad.
                                    continue
                                } else {
                                    val vo =
                                        ItemViewObject(VIEW_TYPE.NORMAL, articleList[i])
                                    viewList.add(vo)
                                    itemsAddAfterAdView++
                                }


                            }
                            else
                            {
                                val vo =
                                    ItemViewObject(VIEW_TYPE.NORMAL, articleList[i])
                                viewList.add(vo)

                            }

                            i++
                        }




        // Always appended; its holder shows a spinner only while canLoadMore is true.
        viewList.add(
            ItemViewObject(
                VIEW_TYPE.LOADING,
                null
            )
        )
    }

    /**
     * Hides the empty label before sending, so onViewCreated's empty-list check treats the list as
     * not known to be empty.
     */
    override fun  getPostResponse() {

        isLoading = true
        requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.apply {
            this.visibility = View.GONE
        }
        if (userConfigHelper.isAuthenticated()) {
            zensatixClient.logLevel = HttpLoggingInterceptor.Level.BASIC
            // A null cursor sends nothing; a non-null one is sent asynchronously and answered in
            // getCallback.
            nextPageUrl?.let{
                zensatixClient.getBookmarksWithCallback(it).enqueue(getCallback())}
        } else {
            hideAllProgressBar()
        }




    }

    /**
     * Retrofit calls both methods on the main thread on Android, so they can touch views, after
     * first checking that a view still exists.
     */
    fun getCallback(): Callback<PostsResponse> {
        return object : Callback<PostsResponse> {

            override fun onResponse(call: Call<PostsResponse>?, response: Response<PostsResponse>) {
                if (droppedWithoutView()) return
                // Any answer, even an error, clears the shared reload flag, so the next
                // onViewCreated does not force another reload.
                GeneralAppEventAction.getInstance().shouldReloadBookmark =false
                // Error bodies are read once per branch; a body that is not a JSON object with a
                // "message" key throws JSONException and falls to the generic dialog.
                if (!response.isSuccessful) {
                    hideAllProgressBar()
                    activity?.let {
                        try {
                            // For status 500 the server's message is the title; for other codes it
                            // is the status, a newline, and the message.
                            if (response.code() == 500) {
                                CustomDialog(context = it).show(
                                    message = getString(R.string.server_error),
                                    title = JSONObject(
                                        response.errorBody()?.string() ?: ""
                                    ).get("message").toString()
                                )
                            } else {
                                CustomDialog(context = it).show(
                                    message = getString(R.string.connection_error),
                                    title = response.code().toString() + "\n" + JSONObject(
                                        response.errorBody()?.string() ?: ""
                                    ).get("message")
                                )
                            }
                        } catch (e: JSONException) {
                            CustomDialog(context = it).show(
                                title = getString(R.string.unknown_error), message = null
                            )
                        }
                    }
                } else {
                    hideAllProgressBar()
                    // Saves the URL of the request just answered, which for later pages is a
                    // next-page URL.
                    firstPageUrl = call?.request()?.url?.toString()?:""
                    response.body()?.let {
                        if (it.posts.articles != null && it.posts.articles.isNotEmpty()) {
                            // A missing next link ends paging: canLoadMore turns false and the
                            // loading row hides its spinner.
                            canLoadMore = it.posts?.links?.next != null
                            nextPageUrl = it.posts?.links?.next?.url ?: ""
                            isLoading = false
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
                                isRefreshing = false
                                isEnabled = true
                            }
                             // Ad targeting is stored only on the first page, so later pages reuse
                             // page one's targeting for their ad rows.
                             it.adTargetingListObject?.showAd?.let {it1 ->
                                shouldShowFeedAd = (it1 and mobileConfig.isEnableAd)
                                if(currentPage == 1  && shouldShowFeedAd && activity!=null){
                                    adTargetingListObject = it.adTargetingListObject
                                }
                            }

                            requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.apply {
                                this.visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.apply {
                                visibility = View.VISIBLE
                            }

                        } else {

                            // A null or empty article list clears both lists and shows the empty
                            // label, even when earlier pages were on screen. It disables
                            // pull-to-refresh and returns before currentPage advances.
                            requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.apply {
                                this.visibility = View.VISIBLE
                            }
                            articleList.clear()
                            viewList.clear()
                            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.adapter?.notifyDataSetChanged()
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
                                isEnabled = false
                            }
                            return
                        }


                        // Taken before the new rows are added: 0 while articleList is empty,
                        // otherwise the old viewList size including its loading row.
                        val articlesCount = recyclerViewAdapter!!.itemCount
                        // Only the articles returned by pageTracker's filter are added, both to
                        // articleList and to the rows.
                        val tempList = pageTracker.filterOutExistingArticlesFromPostsObject(ArrayList(it.posts.articles))
                        articleList.addAll(tempList)
                        putAdViewToList(tempList)


                        currentPage = currentPage+1
                        // The old last row was the loading row, now replaced by a new row, so the
                        // final two old positions are rebound; with 16 old rows, positions 14 and
                        // 15 change.
                        recyclerViewAdapter?.notifyItemRangeChanged(articlesCount -2,
                            2)
                        // Everything after the old count is new: with 16 old rows and 30 now, 14
                        // rows are inserted from position 16.
                        recyclerViewAdapter?.notifyItemRangeInserted(articlesCount,
                            viewList.size - articlesCount)
                    }

                }
            }

            /**
             * The dialog shows even without a view, as long as an activity is attached; the view
             * checks follow.
             */
            override fun onFailure(call: Call<PostsResponse>?, t: Throwable?) {
                activity?.let {
                    CustomDialog(context = it).show(
                        message = getString(R.string.no_network_connection),
                        title = t?.localizedMessage.toString()
                    )
                }

                if (droppedWithoutView()) return
                requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.apply {
                    // The empty label appears only when no article has loaded yet, so a failed
                    // later page keeps the list on screen.
                    this.visibility = if (articleList.size > 0) View.GONE else View.VISIBLE
                }

                hideAllProgressBar()

            }
        }
    }

    /**
     * Writes shared static analytics fields; source3 gets whichever request URL firstPageUrl holds
     * at the time.
     */
    fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.BookmarkFeed.label
        FirebaseAnalyticsBundle.source3 = firstPageUrl
    }


    /**
     * Inner class, so it reads the fragment's lists, flags and client directly instead of owning
     * its data.
     */
    inner class BookmarkRecyclerViewAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            when (viewType) {
                VIEW_TYPE.NORMAL -> {
                    // Tablets use the larger article layout; the else branch below uses the
                    // compact one for unknown types.
                    val layoutId =
                        if(isTablet) R.layout.item_newsfeed_tab else R.layout.item_newsfeed_compact
                    val view = LayoutInflater.from(parent.context).inflate(layoutId,parent,false)
                    holder = ArticleItemViewHolder(view, zensatixClient)
                }
                VIEW_TYPE.LOADING -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.loadmore_layout, parent, false)
                    holder = LoadMoreItemViewHolder(view)
                }

                VIEW_TYPE.ADVIEW -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.adholder_300x250, parent, false)
                    holder = AdViewItemHolder(view)
                }

                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_newsfeed_compact, parent, false)
                    holder = ArticleItemViewHolder(view, zensatixClient)
                }

            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            when (holder.itemViewType) {
                VIEW_TYPE.NORMAL -> {
                    val currentViewHolder = holder as ArticleItemViewHolder

                    val articleObject = viewList[position].viewObject
                    // The safe cast passes null to setArticle when the row holds something other
                    // than ArticleData.
                    val articleData = articleObject as? ArticleData

                    currentViewHolder.setArticle(articleData,isTablet,arguments,shouldShowRelatedNews,arguments.getNonNullString("ARG_URL"))
                }
                VIEW_TYPE.LOADING -> {
                    val currentViewHolder = holder as LoadMoreItemViewHolder
                    // INVISIBLE keeps the row's height while hiding the spinner, so the grid does
                    // not shift when paging ends.
                    if (canLoadMore) {
                        currentViewHolder.progressBar.visibility = View.VISIBLE
                    } else {
                        currentViewHolder.progressBar.visibility = View.INVISIBLE
                    }

                }

                VIEW_TYPE.ADVIEW -> {
                    val adViewItemHolder = holder as AdViewItemHolder
                    // Ad rows are not filled while the fragment has no activity.
                    activity ?: return
                    adViewItemHolder.setAdView(adTargetingListObject.toAdRequest())

                }

                else -> {

                }

            }


        }

        /**
         * Reports no rows while articleList is empty, so a lone loading row is never shown.
         */
        override fun getItemCount(): Int {
            return if(articleList.size == 0){
                0
            }else {
                viewList.size
            }
        }

        /**
         * Types come straight from viewList, the same list the span lookup and onBindViewHolder
         * use.
         */
        override fun getItemViewType(position: Int): Int {
            return viewList[position].viewType
        }

    }



}
