/*
 * Shows a paged grid of drop entries fetched through DropClient, with date header rows and a
 * trailing load-more row. onAttach builds the client, tracker and config, and onViewCreated wires
 * up the RecyclerView and starts the first fetch. The shared callback appends each page to
 * dropList, rebuilds the header rows and notifies the adapter, which reads dropList directly for
 * every row. Scrolling to the trailing row or pulling to refresh goes back through
 * getPostResponse: page 1 uses the ARG_URL argument, and later pages use the next link from the
 * previous response. isLoading and canLoadMore stop a new page request while one is pending or
 * after the last page.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.DroplistItemDecoration
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropData
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.PaginatorTracker
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.LinkPages
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest

import dagger.hilt.android.AndroidEntryPoint

import java.text.DateFormat

import javax.inject.Inject

import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses can replace getPostResponse, handleEmptyArray, trackClickDropProduct and
 * setFirebaseAnalyticsBundle. The paging, header and adapter logic stays here.
 */
@AndroidEntryPoint
open class DropListFragment : Hilt_DropListFragment() {

    lateinit var baseRecyclerViewAdapter: BaseRecyclerViewAdapter
    /**
     * Backs every adapter row. Dated header rows are DropData entries with no title, mixed in
     * between the real items, and adapter position n is dropList[n] except for the one trailing
     * loading row.
     */
    var dropList:ArrayList<DropData> = ArrayList()
    /**
     * Page 1 means the request uses ARG_URL. Each non-empty response raises it by one, and
     * initLoadingConfig resets it.
     */
    var currentPage = 1
    /**
     * Next-page link from the last response. It is only read once currentPage is above 1.
     */
    var nextPageUrl = ""
    /**
     * Set to false by the first response that reaches the callback. Nothing in this class reads
     * it.
     */
    var isEmpty = true
    /**
     * True only while the last response carried a next link. Scrolling to the end fetches another
     * page only when this is set.
     */
    var canLoadMore = false
    lateinit var glideRequestManager: RequestManager
    var query: String? = ""
    /**
     * Item decorations are added once per fragment instance. A reused baseFragmentView keeps its
     * decorations, so adding them on each onViewCreated would stack the spacing.
     */
    var shouldAddItemDecoration = true
    var isLandScape = false
    var isTablet = false
    var baseFragmentView: View? = null//holds reference to the fragment's view to reconstruct view hierarchy in a single screen instance

    companion object {
        internal val TAG = DropListFragment::class.java.simpleName

        /**
         * When this key is present in the arguments, no date header rows are inserted.
         */
        const val ARG_NO_SECTION = "ARG_NO_SECTION"

        /**
         * The bundle should hold "ARG_URL", or the first fetch fails on nextUrl!!.
         * "ARG_NO_SECTION" and "ARG_FEED_POSITION" are optional.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): DropListFragment {
            val myFragment = DropListFragment()
            myFragment.arguments = bundle
            return myFragment
        }
    }

    /**
     * Each fetched page passes through filterOutDropsObject before it is appended. refresh() is
     * called when paging restarts.
     */
    lateinit var trackerPagerItem : PaginatorTracker

    lateinit var selectedRegion : RegionOption
    lateinit var mobileConfig : HBMobileConfig



    /**
     * Order matters here: trackerPagerItem must exist before initLoadingConfig calls refresh on
     * it. mobileConfigSet is force-unwrapped, so attaching before the cache holds a config set
     * throws.
     */
    override fun onAttach (context: Context) {
        super.onAttach(context)
        glideRequestManager = Glide.with(context)
        trackerPagerItem = PaginatorTracker()
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        val mConfigSet = mobileConfigCacheManager.mobileConfigSet!!
        mobileConfig  = mConfigSet.getMobileConfigByRegion(selectedRegion)
        dropEventAction = DropEventAction.getInstance()
        client = DropClient()
        client.setLogLevel(HttpLoggingInterceptor.Level.BASIC)
        isTablet = HBUtil.isTablet(context)
        isLandScape = HBUtil.isLandscape(context)
        initLoadingConfig()
    }

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    lateinit var dropEventAction:DropEventAction
    lateinit var client: DropClient

    /**
     * True from showLoadMoreItemView until hideAllProgressBar, or until a response arrives with no
     * view. It blocks further page requests and decides whether a rebound loading row shows its
     * spinner.
     */
    var isLoading = false
    /**
     * Holds the most recently bound loading row, so hideAllProgressBar can hide its spinner once a
     * page arrives.
     */
    var loadMoreItemViewHolder: LoadMoreItemViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The view is inflated only once and returned again on later onCreateView calls. The list
        // state and decorations therefore survive the view being detached and reattached.
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.article_list_fragment, container, false)
        }
        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside SearchScreen the full-screen loading circle is hidden from the start.
        if (activity!= null && activity is SearchScreen) {
            val loadingBar = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
            loadingBar.visibility = View.GONE
        }
        initBaseRecyclerView()
        // Only fetch when nothing has been loaded yet. A reattached view that already holds data
        // shows it again without a new request.
        if (dropList.isEmpty()) {
            getPostResponse()
        }
    }


    /**
     * notifyDataSetChanged and requestLayout schedule a fresh layout pass. In that pass
     * getSpanSize reads isLandScape, so the tablet column count follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.requestLayout()
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

   /**
    * Resets paging to the first page and empties the data without notifying the adapter. The
    * refresh path detaches the adapter right after calling this.
    */
   fun initLoadingConfig() {
        currentPage = 1
        dropList.clear()
        trackerPagerItem.refresh()
    }

    /**
     * The grid has 6 spans, so a row's span size sets the columns: 2 gives three per row, 3 gives
     * two, and 6 gives one.
     */
    protected fun initBaseRecyclerView() {

        baseRecyclerViewAdapter = BaseRecyclerViewAdapter()
        val layoutManager = CustomGridLayoutManager(activity, 6)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (baseRecyclerViewAdapter.getItemViewType(position)) {
                    // Example: a tablet in landscape uses span 2, so 6 / 2 = 3 items per row, and
                    // in portrait span 3 gives 2 per row. A phone shows one full-width item, or
                    // two when the compact layout is on.
                    VIEW_TYPE.NORMAL, VIEW_TYPE.ADVIEW -> if( isTablet) { // is tablet
                        return if (isLandScape){
                            2
                        } else {
                            3
                        }
                    } else {
                        return  if (!userConfigHelper.useCompactLayout) 6 else 3
                    }

                    // Header and loading rows always take the full width, so each one starts a new
                    // row.
                    VIEW_TYPE.LOADING, VIEW_TYPE.HEADER -> return 6
                }

                return -1
            }
        }


        // Phones only get spacing in compact layout. Tablets always get it, using the larger
        // article spacing.
        if (shouldAddItemDecoration) {
            if (isTablet) {
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                        .addItemDecoration(DroplistItemDecoration(resources.getDimension(R.dimen.article_item_spacing).toInt()))
            } else {
                if (userConfigHelper.useCompactLayout) {
                    requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                            .addItemDecoration(DroplistItemDecoration(resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt()))
                }
            }
            shouldAddItemDecoration = false
        }

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The else branch runs for any dy of zero or less. A scroll that does not move
                // down therefore shows the refine button.
                if (dy > 0) {
                    //scrolling down
                    dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.hideRefineButton)
                } else if (dy < 3) {
                    //scrolling up
                    dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.showRefineButton)
                }

                // The trailing loading row is the last adapter position. Seeing it fully while
                // more pages exist and nothing is loading starts the next page.
                val totalItemCount = layoutManager.itemCount
                val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                if (dropList.size == 0) return
                if (totalItemCount != 0 && totalItemCount - 1 == lastCompletelyVisibleItem && canLoadMore && !isLoading) {
                    // The work is posted to the current thread's looper, so the spinner, scroll
                    // and request run after this scroll callback returns, not inside it.
                    val handler = Handler()
                    handler.post{
                        showLoadMoreItemView()
                        loadMoreItemViewHolder?.progressBar?.visibility = View.VISIBLE
                        loadMorePost()
                    }
                }
            }
        })

        // A refresh restarts at page 1 and detaches the adapter, because dropList was just cleared
        // without notification. updateVideoList reattaches it when the new first page arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initLoadingConfig()
                showProgressBar()
                getPostResponse()
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = null
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).invalidateItemDecorations()

            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.teal_600))


        // The layout manager must be set before the adapter, since spanSizeLookup queries this
        // adapter's view types.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = baseRecyclerViewAdapter

    }

    /**
     * invalidateItemDecorations makes the spacing be worked out again when the list grows.
     */
    fun loadMorePost() {
        getPostResponse()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.invalidateItemDecorations()
    }

    /**
     * Returns quietly without arguments or a host activity. Otherwise it requests numberOfArticles
     * entries, and the shared callback receives the result.
     */
    open fun getPostResponse() {
        if (arguments == null) return
        val context  = activity?: return
        val numberOfArticles = context.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        // On the first page ARG_URL must be present, or the !! below throws.
        val nextUrl = if (currentPage == 1) {
             arguments?.getString("ARG_URL")
        } else {
            nextPageUrl
        }

        client.getDropsResponseByLink(nextUrl!!, numberOfArticles, callback)
    }

    /**
     * Runs on the Retrofit callback thread and updates views directly. Each branch ends by hiding
     * the spinners or, when nothing has been loaded, showing the retry dialog.
     */
    var callback: Callback<DropsResponse> = object : Callback<DropsResponse> {
        override fun onResponse(call: Call<DropsResponse>?, response: Response<DropsResponse>){
           isEmpty = false
            // A finishing or destroyed activity drops the response and leaves isLoading as it was.
            if(!activityIsActive()) return
            if (view == null) {
                isLoading = false
                return
            }
            val body = response.body()

            if(response.isSuccessful&&body!=null){
                val noRsLy = requireView().findViewById<RelativeLayout>(R.id.no_result)
                noRsLy?.visibility = View.GONE
                //get next page url
                val linkPages: LinkPages? = body.dropsObject?.linkPages
                // When the response has no linkPages at all, canLoadMore keeps its previous value.
                if (linkPages != null) {
                    if (linkPages.next != null) {
                        canLoadMore = true
                        nextPageUrl = linkPages.next.url
                    } else {
                        canLoadMore = false
                    }
                }
                //append fetched items
                if (body.dropsObject != null) {
                    val dropsEmbedPayload = body.dropsObject.dropsEmbedPayload
                    if (dropsEmbedPayload != null) {
                        if (dropsEmbedPayload.items.isNotEmpty()) {
                            //add to drop list
                            val currentItemSize: Int = baseRecyclerViewAdapter.itemCount
                            // Old header rows are removed before the new page is appended.
                            // setupHeaderFromList then rebuilds them over the whole list, so
                            // headers are never duplicated and stay in order across pages.
                            removeEmptyData()
                            dropList.addAll(trackerPagerItem.filterOutDropsObject(dropsEmbedPayload.items))
                            // Example: items with dates A, A, B get headers and become H(A), A, A,
                            // H(B), B.
                            if (arguments != null && !arguments!!.containsKey(ARG_NO_SECTION)) {
                                setupHeaderFromList()
                            }
                            // currentItemSize was read before appending and already counts the old
                            // loading row, so the +1 brings the total back to dropList.size + 1.
                            // Rows are inserted at the old loading row, which moves to the end.
                            // Second page: 12 entries gives 13 rows before; 20 entries after gives
                            // an insert at 12 of 20 - 13 + 1 = 8, and 13 + 8 = 21 =
                            // getItemCount().
                            updateVideoList(maxOf(currentItemSize - 1, 0), dropList.size - currentItemSize + 1)
                            //increment page for next request

                            currentPage += 1
                            val noRsLy = requireView().findViewById<RelativeLayout>(R.id.no_result)
                            noRsLy?.visibility = View.GONE
                            hideAllProgressBar()
                        } else {
                            // An empty page with data already shown just hides the spinners. With
                            // nothing shown yet, the error dialog is offered.
                            if (dropsEmbedPayload.items.isEmpty() && dropList.isEmpty()) {
                                handleEmptyArray()
                            } else {
                                hideAllProgressBar()
                            }
                        }
                    } else {
                        hideAllProgressBar()
                    }
                } else {
                    hideAllProgressBar()
                }
            }else{
                // An unsuccessful response is treated the same as a failure. The retry dialog only
                // appears while the list is empty.
                if (dropList.isEmpty()) {
                    handleEmptyArray()
                }else{
                    hideAllProgressBar()
                }
            }
        }

        override fun onFailure(call: Call<DropsResponse>?, t: Throwable?) {
            if (dropList.isEmpty()) {
                handleEmptyArray()
            } else {
                hideAllProgressBar()
            }
        }
    }



    /**
     * Shows the retry dialog by default. It does not reset isLoading or hide the spinners.
     */
    open fun handleEmptyArray() {
        showAlertDialog()
    }

    /**
     * Removes every entry without a title. getItemViewType renders exactly these as header rows.
     */
    protected fun removeEmptyData() {
        val iter = dropList.iterator()
        while (iter.hasNext()) {
            val article = iter.next()
            if (article.title == null) {
                iter.remove()
            }
        }
    }

    fun showProgressBar() {
        val loadingCircle = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircle?.visibility = View.VISIBLE
        val loadingBar = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
        loadingBar?.visibility = View.VISIBLE
    }

    /**
     * Clears isLoading before checking the view, so paging is unblocked even when the view is
     * gone.
     */
    protected fun hideAllProgressBar() {
        isLoading = false
        if (view == null) return
        val loadingCircle = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircle?.visibility = View.GONE
        // The spinner is made INVISIBLE here, so the loading row keeps its height. A rebind with
        // isLoading false hides it with GONE instead.
        if (loadMoreItemViewHolder != null && loadMoreItemViewHolder!!.progressBar != null) {
            loadMoreItemViewHolder!!.progressBar!!.visibility = View.INVISIBLE
        }
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Marks a page request as pending and scrolls one row past the last visible one, which brings
     * the loading row into view.
     */
    protected fun showLoadMoreItemView() {
        isLoading = true
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                .smoothScrollToPosition((requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
                        .layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1)
    }

    /**
     * Parameters are an adapter start position and a row count for notifyItemRangeInserted. The
     * caller works them out against the trailing loading row.
     */
    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        // After a pull-to-refresh the adapter was detached. It is attached again here before the
        // insert is reported.
        if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter = baseRecyclerViewAdapter
        }
        baseRecyclerViewAdapter.notifyItemRangeInserted(previousSize, insertedSize)
    }

    /**
     * Retry fetches the same page again, because currentPage only advances on a non-empty
     * response.
     */
    fun showAlertDialog() {

        context?.let {
            CustomDialog(it)
                    .setPositiveButtonText(R.string.retry)
                    .withPositiveAction {
                        showProgressBar()
                        getPostResponse()
                    }
                    .show("ERROR", "Failed to load data.")
        }
    }

    /**
     * Parses an ISO-style timestamp with a numeric zone offset and keeps that offset. It returns
     * the date in the device locale's long date style. Text that does not match the pattern makes
     * Joda throw IllegalArgumentException.
     */
    protected fun getFormattedTime(postUpdatedTimeString: String): String {
        val timeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        val dateTime = timeFormatter.withOffsetParsed().parseDateTime(postUpdatedTimeString)
        val date = dateTime.toDate()
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
        return dateFormat.format(date)
    }

    /**
     * Compact layout takes precedence over the tablet layout.
     */
    fun getItemViewLayout():Int {
        return  if (userConfigHelper.useCompactLayout) R.layout.item_drops_compact else  if (isTablet) R.layout.item_drops_tablet else R.layout.item_drops
    }

    /**
     * Walks the list once and, whenever an item's expectedReleaseDate differs from the last
     * header, inserts a header before that item. Items with no date keep the current header.
     */
    protected fun setupHeaderFromList(){
        val iter = dropList.listIterator()
        var currentRowHeader = ""
        while (iter.hasNext()) {
            val item = iter.next()
            // Dates that come back later get a new header. Example: A, B, A becomes H(A), A, H(B),
            // B, H(A), A.
            if (dropList.size == 0 || item.expectedReleaseDate == null || item.expectedReleaseDate == currentRowHeader) continue
            else {
                val header = DropData()
                header.expectedReleaseDate = item.expectedReleaseDate
                // previous() steps back over the item, and add() inserts the header before it with
                // the cursor after the header. The next next() returns the same item again, which
                // now matches currentRowHeader and is skipped.
                iter.previous()
                iter.add(header)
                currentRowHeader = item.expectedReleaseDate
            }
        }
    }

    /**
     * Empty hook that runs with the product's self URL before the detail screen opens.
     */
    open fun trackClickDropProduct(url: String){
    }

    /**
     * Writes shared static analytics fields, including the feed URL from arguments. The detail
     * screen started next can read them.
     */
    open fun setFirebaseAnalyticsBundle(){
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.DropFeed.label
        FirebaseAnalyticsBundle.source3 = arguments.getNonNullString("ARG_URL")

    }

    protected fun activityIsActive(): Boolean {
        val activity = activity
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Reads dropList live and adds one trailing loading row. An empty list shows no rows at all,
     * not even the loading row.
     */
    inner class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == VIEW_TYPE.NORMAL) {
                val itemView = inflater.inflate(getItemViewLayout(), parent, false)
                return ArticleItemViewHolder(itemView)

            } else if (viewType == VIEW_TYPE.LOADING) {
                val itemView = inflater.inflate(R.layout.loadmore_layout, parent, false)
                return LoadMoreItemViewHolder(itemView)

            } else if (viewType == VIEW_TYPE.HEADER) {
                val itemView = inflater.inflate(R.layout.item_drop_header, parent, false)
                return HeaderItemViewHolder(itemView)
            } else {
                val itemView = inflater.inflate(getItemViewLayout(), parent, false)
                return ArticleItemViewHolder(itemView)
            }

        }

        /**
         * ADVIEW rows are not bound here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                      position: Int) {
            if (holder.itemViewType == VIEW_TYPE.NORMAL) {
                val itemViewHolder = holder as ArticleItemViewHolder
                if (dropList.size != 0 && dropList[position] != null) {
                    val article = dropList[position]
                    itemViewHolder.setArticle(article, position)


                }

            } else if (holder.getItemViewType() == VIEW_TYPE.LOADING) {
                // The bound loading row is remembered, so its spinner can be hidden later. Its
                // state follows isLoading at bind time.
                loadMoreItemViewHolder = holder as LoadMoreItemViewHolder
                if (isLoading) {
                    loadMoreItemViewHolder?.progressBar?.visibility = View.VISIBLE
                } else {
                    loadMoreItemViewHolder?.progressBar?.visibility = View.GONE
                }
            } else if (holder.getItemViewType() == VIEW_TYPE.HEADER) {
                val headerItem = holder as HeaderItemViewHolder
                val data = dropList[position]
                headerItem.setHeaderText(data.expectedReleaseDate)
            }
        }

        override fun getItemCount(): Int {
            return if (dropList.size == 0) {
                0
            } else {
                dropList.size + 1

            }
        }

        /**
         * Example: with 5 entries there are 6 rows, and position 5 is LOADING. Positions 0 to 4
         * are ADVIEW for a null entry, HEADER for an entry without a title, and NORMAL otherwise.
         */
        override fun getItemViewType(position: Int): Int {

            //no items loaded yet
            if (dropList.size < 1) {
                return VIEW_TYPE.NORMAL
            } else {
                //Load More Item View Type
                if (position == itemCount - 1) {
                    return VIEW_TYPE.LOADING
                }
                //Advertisement Type
                else if (dropList[when {
                            position < dropList.size -> position
                            else -> dropList.size - 1
                        }] == null) {
                    return VIEW_TYPE.ADVIEW
                }
                //Header Type

                else if (dropList[when {
                            position < dropList.size -> position
                            else -> dropList.size - 1
                        }].title == null) {

                    return VIEW_TYPE.HEADER
                } else {
                    return VIEW_TYPE.NORMAL
                }
            }
        }
    }

    /**
     * Binds one product row and opens the product page when tapped. The share and bookmark
     * handlers take ArticleData and post events on the shared GeneralAppEventAction bus.
     */
    protected inner class ArticleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var dropItem: DropData
        internal var position = 0
        internal var thumbnailImageView: ImageView
        internal var titleLabel: TextView
        internal var numCommentsLabel: TextView? = null
        internal var numCommentsIcon: ImageView? = null
        internal var timestampLabel: TextView

        init {

            thumbnailImageView = itemView.findViewById<View>(R.id.thumbnail_image) as ImageView

            titleLabel = itemView.findViewById<View>(R.id.article_title_label) as TextView

            timestampLabel = itemView.findViewById<View>(R.id.releaseDate) as TextView
            // Tablet rows hide the divider, and DroplistItemDecoration spacing separates them
            // instead.
            if (isTablet){
                val divider = itemView.findViewById<View>(R.id.divider)
                divider?.visibility = View.GONE
            }

        }

        /**
         * The click listener is set again on every bind, so a recycled row opens the item it
         * currently shows.
         */
        internal fun setArticle(dropItem: DropData, position: Int) {
            this.dropItem = dropItem
            this.position = position

            titleLabel.text = dropItem.title
            // A concrete product release date is formatted through getFormattedTime. Otherwise the
            // raw expectedReleaseDate text is shown.
            if (!TextUtils.isEmpty(dropItem.dropProductReleaseDate.date)){
                timestampLabel.text = getFormattedTime(dropItem.dropProductReleaseDate.date)
            }else {
                timestampLabel.text = dropItem.expectedReleaseDate
            }
            // Without a thumbnail link no image request is made, so a recycled row may still show
            // its previous image.
            if (dropItem.links.thumbnailUrl != null) {

               // The same placeholder is used while loading and on error.
               val thumDraw = resources.getDrawable(R.drawable.ic_placeholder_3x2, null)

                glideRequestManager.load(dropItem.links.thumbnailUrl.url?:"")
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?,
                                                      model: Any?,
                                                      target: Target<Drawable?>,
                                                      isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide go on and apply the error drawable
                                // after the causes are logged.
                                for (cause in e!!.rootCauses) {
                                    Log.e(TAG, "Load failed, caused by ", cause)
                                }
                                return false
                            }

                            override fun onResourceReady(resource: Drawable,
                                                         model: Any,
                                                         target: Target<Drawable?>?,
                                                         dataSource: DataSource,
                                                         isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(thumDraw)
                                    .error(thumDraw))
                        .into(thumbnailImageView)
            }



            val clickHandler = object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedItemView(dropItem)
                }
            }

            itemView.setOnClickListener(clickHandler)



        }

        internal fun setNumCommentsVisible(commentsVisible: Boolean) {
            if (commentsVisible) {
                numCommentsIcon!!.visibility = View.VISIBLE
                numCommentsLabel!!.visibility = View.VISIBLE
            } else {
                numCommentsIcon!!.visibility = View.GONE
                numCommentsLabel!!.visibility = View.GONE
            }
        }

        /**
         * Before opening the detail screen, stores this feed's ARG_FEED_POSITION as the parent's
         * selected tab when the parent is a DropParentFragment. The analytics hook and fields are
         * set before startActivity.
         */
        internal fun tappedItemView(dropItem: DropData) {


            val context = activity ?: return
            val parentFragment = parentFragment
            if (parentFragment != null) {
                val bundle = arguments
                if (bundle != null) {
                    if (bundle.containsKey("ARG_FEED_POSITION")) {
                        if (parentFragment is DropParentFragment) {
                            (parentFragment as DropParentFragment).selectedTab = (bundle.getInt("ARG_FEED_POSITION"))
                        }
                    }
                }
            }

            trackClickDropProduct(dropItem.links.self.url)
            val detailActivity = Intent(context, DropProductPageActivity::class.java)
            setFirebaseAnalyticsBundle()
            val bundle = Bundle()
            // The detail activity receives the product's self URL and blogId as extras.
            bundle.putString("arg_article_url", dropItem.links.self.getUrl())
            bundle.putInt("arg_article_blogid", dropItem.blogId)
            detailActivity.putExtras(bundle)
            context.startActivity(detailActivity)
        }



        /**
         * A null article is ignored. Otherwise an ArticleShareEvent with title and self URL is
         * posted.
         */
        internal fun tappedShareButton(article: ArticleData?) {
            if (article == null) {
                return
            }
            val shareRequest = ArticleShareRequest()
            shareRequest.title = article.title
            shareRequest.url = article._links.self.url

            val shareEvent = ArticleShareEvent(shareRequest)
            val generalAppEventAction = GeneralAppEventAction.getInstance()
            generalAppEventAction.setBaseEvent(shareEvent)
        }

        /**
         * Builds a bookmark request from the article's blogId and id, and posts it with the
         * article URL attached.
         */
        internal fun tappedBookmarkButton(article: ArticleData?) {
            if (article == null) {
                Log.e(TAG, "dropItem is not set; ignore bookmark button tapping")
                return
            }
            val bookmarkRequest = BookmarkRequest()
            bookmarkRequest.blogId = article.blogId
            bookmarkRequest.postId = article.id
            val bookmarkRequestEvent = BookmarkRequestEvent(bookmarkRequest)
            bookmarkRequestEvent.articleUrl = article._links.self.url
            val bus = GeneralAppEventAction.getInstance()
            bus.setBaseEvent(bookmarkRequestEvent)
        }
    }

    /**
     * Shows a release-date header row. Its padding matches the item spacing used by the grid
     * decorations.
     */
    inner class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var headerText: TextView = itemView.findViewById<View>(R.id.header) as TextView

        /**
         * Tablets pad left, top and bottom with the article spacing. Phones pad left and top with
         * the compact spacing, and pad the bottom only in compact layout.
         */
        init {
            if (activity != null) {
                if (isTablet) headerText.setPadding(activity!!.resources.getDimension(R.dimen.article_item_spacing).toInt(), activity!!.resources.getDimension(R.dimen.article_item_spacing).toInt(), 0, activity!!.resources.getDimension(R.dimen.article_item_spacing).toInt()) else {
                    headerText.setPadding(activity!!.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(), activity!!.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(), 0, if (userConfigHelper.useCompactLayout) activity!!.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt() else 0)

                }
            }
        }

        internal fun setHeaderText(text: String) {
            headerText.text = text
        }
    }
}
