/*
 * Shows a paged grid of drop items fetched from a URL passed in the fragment arguments, grouped
 * under release-date header rows. onAttach prepares the collaborators, and onViewCreated wires the
 * adapter, grid manager and listeners, then calls loadDrops. Each response reaches dropsCallback,
 * which strips the old headers, filters and appends the new items, rebuilds the headers and
 * notifies the adapter. Scrolling near the end asks for the next page through nextUrl, and
 * swipe-to-refresh resets the paging. The adapter, callback and listeners all share dropList,
 * page, nextUrl, hasNextPage and loadingMore, and onAttach must run before any view is created.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.bumptech.glide.Glide
import unnamed.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.analytics.FeedLinkType
import com.tallatia.editorial.analytics.LaunchSource
import com.tallatia.editorial.search.SearchScreen
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.common.BaseLink
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import org.joda.time.format.DateTimeFormat
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class DropsFragment : BaseFragment() {

    /**
     * Built from the user's stored region key and used only to choose mobileConfig.
     */
    lateinit var selectedRegion: ContentRegion
    /**
     * Footer holder most recently bound by the adapter, kept so hideLoading can hide its progress
     * bar later.
     */
    var loadMoreHolder: LoadMoreViewHolder? = null
    lateinit var binding: ListLayoutHolder
    lateinit var glideRequestManager: RequestManager
    lateinit var appConfig: AppConfig

    lateinit var mobileConfig: HBMobileConfig
    lateinit var mobileConfigCacheManager: ConfigRepository
    lateinit var client: DropsClient
    lateinit var baseRecyclerViewAdapter: DropsAdapter
    /**
     * Each page's items pass through its filter before being appended, and resetPaging resets its
     * cache so a fresh load starts over.
     */
    lateinit var trackerPagerItem: SeenArticleIds
    /**
     * Set from the response's next link and checked by the scroll listener before requesting
     * another page.
     */
    var hasNextPage: Boolean = false
    /**
     * Set true by the scroll listener when a page request starts and cleared by hideLoading, so
     * only one scroll-triggered request runs at a time.
     */
    var loadingMore: Boolean = false
    var isTablet: Boolean = false
    var isLandscape: Boolean = false

    /**
     * Holds real items and header entries side by side; a header is a DropItem whose title is null
     * and whose only set field is expectedReleaseDate.
     */
    var dropList = ArrayList<DropItem>()

    /**
     * Page 1 makes loadDrops use ARG_URL, and any later page uses nextUrl; it is incremented after
     * each non-empty page.
     */
    var page = 1
    var nextUrl = ""
    var defaultText = ""
    /**
     * Reset in onDestroyView so a recreated view gets its item decoration again.
     */
    var firstLayout = true

    /**
     * Adapter positions map directly onto dropList indices, with the footer one past the last
     * entry.
     */
    inner class DropsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // one extra row for the load-more footer
            return if (dropList.size == 0) 0 else dropList.size + 1
        }

        // 0: drop item, 1: missing item, 2: load-more footer, 4: release date header
        override fun getItemViewType(position: Int): Int {
            if (dropList.size < 1) {
                return 0
            } else if (position == itemCount - 1) {
                // With 5 entries itemCount is 6, so position 5 is the footer and positions 0 to 4
                // index dropList.
                return 2
            } else if (dropList[if (position < dropList.size) position else dropList.size - 1] == null) {
                return 1
            } else if (dropList[if (position < dropList.size) position else dropList.size - 1].title == null) {
                // A null title marks the header entries built by dropsCallback.
                return 4
            }
            return 0
        }

        /**
         * Type 1 falls into the else branch and gets an ordinary item holder. Item rows take their
         * layout from itemLayout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var baseViewHolder: RecyclerView.ViewHolder
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {

                0 -> {
                    baseViewHolder = DropItemViewHolder(inflater.inflate(itemLayout, parent, false))
                }

                4 -> {
                    baseViewHolder = HeaderViewHolder(inflater.inflate(R.layout.item_drop_header, parent, false))
                }

                2 -> {
                    baseViewHolder = LoadMoreViewHolder(inflater.inflate(R.layout.loadmore_layout, parent, false))
                }

                else -> {
                    baseViewHolder = DropItemViewHolder(inflater.inflate(itemLayout, parent, false))
                }
            }
            return baseViewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {

                0 -> {
                    val viewHolder = holder as DropItemViewHolder
                    // Guards against an empty list or a null entry before the item is read.
                    if (dropList.size == 0 || dropList[position] == null) {
                        return
                    }
                    val item: DropItem = dropList[position]
                    viewHolder.titleLabel.text = item.title
                    // The parsed and formatted release date takes precedence. Without one, the raw
                    // expectedReleaseDate text is shown instead.
                    if (!TextUtils.isEmpty(item.dropProductReleaseDate.date)) {
                        viewHolder.releaseDateLabel.text =
                                getFormattedDate(item.dropProductReleaseDate.date)
                    } else {
                        viewHolder.releaseDateLabel.text = item.expectedReleaseDate
                    }

                    val thumbnailUrl: BaseLink? = item.links.thumbnailUrl
                    // A Glide load starts only when a thumbnail link exists. It caches all
                    // variants on disk and shows the same placeholder drawable while loading and
                    // on error.
                    if (thumbnailUrl != null) {
                        glideRequestManager.asDrawable()
                            .load(thumbnailUrl.url ?: "")
                            .listener(ThumbnailLoadListener())
                            .apply(
                                ThumbnailOptions
                                    .defaultOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                    .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                            )
                            .into(viewHolder.thumbnailImage)
                    }

                    // The listener receives both the holder and the bound item.
                    viewHolder.itemView.setOnClickListener(DropItemClickListener(viewHolder, item))
                }

                4 -> {
                    val viewHolder = holder as HeaderViewHolder
                    // Header entries carry only expectedReleaseDate, which becomes the header
                    // text.
                    val item: DropItem = dropList[position]
                    viewHolder.headerLabel.text = item.expectedReleaseDate
                }

                2 -> {
                    // Remembered so hideLoading can reach this footer's progress bar after the
                    // bind.
                    loadMoreHolder = holder as LoadMoreViewHolder
                    if (loadingMore) {
                        loadMoreHolder!!.progressBar?.visibility = View.VISIBLE
                    } else {
                        loadMoreHolder!!.progressBar?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shared by the first-page request and every later page request, so it must handle both an
     * empty and a filled dropList.
     */
    var dropsCallback = object : Callback<DropsResponse> {
        override fun onResponse(call: Call<DropsResponse>, response: Response<DropsResponse>) {
            // Drops the response once the activity is gone or finishing, so no views are touched
            // after teardown.
            if (!isActivityAlive) {
                return
            }
            val dropsResponse = response.body()
            if (response.isSuccessful && dropsResponse != null) {
                binding.initialProgress.visibility = View.GONE

                // The next link decides whether scrolling may request more. Its URL is stored for
                // the next loadDrops call, with a null URL becoming empty.
                if (dropsResponse.dropsObject.linkPages != null) {
                    if (dropsResponse.dropsObject.linkPages.getNext() != null) {
                        hasNextPage = true
                        nextUrl = dropsResponse.dropsObject.linkPages.getNext().getUrl() ?: ""
                    } else {
                        hasNextPage = false
                    }
                }

                if (dropsResponse.dropsObject != null
                    && dropsResponse.dropsObject.dropsEmbedPayload != null
                ) {
                    if (dropsResponse.dropsObject.dropsEmbedPayload.items.size > 0) {
                        // Counted before the headers are removed, so it includes the footer row
                        // and the old headers.
                        val prevSize: Int = baseRecyclerViewAdapter.itemCount
                        // drop the old section headers, they are rebuilt below
                        val iterator: MutableIterator<DropItem> = dropList.iterator()
                        while (iterator.hasNext()) {
                            val reg: DropItem = iterator.next()
                            if (reg.title == null) {
                                iterator.remove()
                            }
                        }

                        // Only the items that pass trackerPagerItem's filter are appended.
                        val articlesTmp: MutableList<DropItem> =
                                trackerPagerItem.filter(dropsResponse.dropsObject.dropsEmbedPayload.items)

                        dropList.addAll(articlesTmp)
                        // Headers are built only when arguments exist and do not contain
                        // ARG_NO_SECTION.
                        if (arguments != null && arguments!!.containsKey("ARG_NO_SECTION").not()) {
                            var prevHeader: String? = ""
                            val iterator: MutableListIterator<DropItem> = dropList.listIterator()

                            // insert a header item before each new release date
                            while (iterator.hasNext()) {
                                val item: DropItem = iterator.next()

                                // For release dates A, A, B: next() returns the first A and
                                // previous() steps back over it. add() then inserts a header
                                // before it, leaving the cursor just before that same A. The next
                                // call returns it again, but now it matches prevHeader. The list
                                // ends as [hA, A, A, hB, B], and items without a release date get
                                // no header.
                                if (dropList.size != 0
                                    && item.expectedReleaseDate != null
                                    && item.expectedReleaseDate != prevHeader
                                ) {
                                    val sectionItem = DropItem()
                                    sectionItem.expectedReleaseDate = item.expectedReleaseDate
                                    iterator.previous()
                                    iterator.add(sectionItem)
                                    prevHeader = item.expectedReleaseDate
                                }
                            }
                        }
                        // First page: prevSize 0 and 8 entries give 9, inserted from position 0,
                        // which covers the footer. Later page: prevSize 6 and 12 entries give 7,
                        // inserted from position 5.
                        val newItemSize = dropList.size - prevSize + 1
                        // Attaches the adapter if the RecyclerView has none yet.
                        if (binding.listLayout.recyclerView.adapter == null) {
                            binding.listLayout.recyclerView.adapter = baseRecyclerViewAdapter
                        }
                        baseRecyclerViewAdapter.notifyItemRangeInserted(maxOf(prevSize - 1, 0), newItemSize)

                        // Advancing past 1 makes the next loadDrops use nextUrl.
                        page++
                        binding.initialProgress.visibility = View.GONE
                        hideLoading()
                    } else if (dropsResponse.dropsObject.dropsEmbedPayload.items.isEmpty() && dropList.isEmpty()) {
                        showRetryDialog()
                    } else {
                        hideLoading()
                    }
                }
            } else {
                // Logs the failed response under the request name. The retry dialog appears only
                // when there is nothing to show.
                ResponseLogger.logError(response, "getDropsResponseByLink")
                if (dropList.isEmpty()) {
                    showRetryDialog()
                } else {
                    hideLoading()
                }
            }
        }

        // Network failures follow the same rule: retry only when the list is empty, otherwise stop
        // the indicators.
        override fun onFailure(call: Call<DropsResponse>, t: Throwable) {
            if (dropList.isEmpty()) {
                showRetryDialog()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Looks up its views by id once. On tablets it also hides the divider, when the layout has
     * one.
     */
    inner class DropItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailImage: ImageView
        val titleLabel: TextView
        val releaseDateLabel: TextView

        init {
            thumbnailImage = itemView.findViewById<View>(R.id.thumbnail_image) as ImageView
            titleLabel = itemView.findViewById<View>(R.id.article_title_label) as TextView
            releaseDateLabel = itemView.findViewById<View>(R.id.releaseDate) as TextView

            if (isTablet) {
                itemView.findViewById<View>(R.id.divider)?.visibility =
                        View.GONE
            }
        }
    }

    /**
     * Header padding is 0 on the right in every case. Tablets use article_item_spacing on the
     * left, top and bottom. Compact mode uses the compact decoration space on the same three
     * sides. Otherwise that space goes only on the left and top.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerLabel: TextView

        init {
            headerLabel = itemView.findViewById<View>(R.id.header) as TextView

            val activity = activity
            if (activity != null) {
                if (isTablet) {
                    headerLabel.setPadding(
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        0,
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt()
                    )
                } else {
                    if (userConfigHelper.isCompactMode()) {
                        headerLabel.setPadding(
                            activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                                    .toInt(),
                            activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                                    .toInt(),
                            0,
                            activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                                    .toInt()
                        )
                    } else {
                        headerLabel.setPadding(
                            activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                                    .toInt(), activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(), 0, 0
                        )
                    }

                }

            }
        }
    }

    /**
     * Prepares all collaborators before any view exists. mobileConfigCacheManager must already be
     * assigned, and its foundation must be present, or the !! throws. resetPaging clears any list
     * kept from a previous attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideRequestManager = Glide.with(context)
        trackerPagerItem = SeenArticleIds(6)
        selectedRegion = ContentRegion.withKey(userConfigHelper.contentRegion)
        mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
        appConfig = AppConfig.getInstance()
        client = DropsClient()
        isTablet = HBUtil.isTablet(context)
        isLandscape = HBUtil.isLandscape(context)
        resetPaging()
    }

    /**
     * Rebinds and relayouts the visible rows for the new configuration, then records the
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.listLayout.recyclerView.adapter?.notifyDataSetChanged()
        binding.listLayout.recyclerView.requestLayout()
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Lets the next onViewCreated add the item decoration again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        firstLayout = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListLayoutHolder.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside a search screen the load-more container stays hidden.
        if (activity != null && activity is SearchScreen) {
            binding.loadMoreContainer.visibility = View.GONE
        }
        baseRecyclerViewAdapter = DropsAdapter()

        // A 6-span grid whose span sizes come from DropsSpanSizeLookup, which is given this
        // fragment.
        val gridLayoutManager = CustomGridLayoutManager(activity, 6)
        gridLayoutManager.spanSizeLookup = DropsSpanSizeLookup(this)

        // Decorations are added once for each created view.
        if (firstLayout) {
            if (isTablet) {
                binding.listLayout.recyclerView.addItemDecoration(TabletItemDecoration(resources.getDimension(R.dimen.article_item_spacing).toInt()))
            } else if (userConfigHelper.isCompactMode()) {
                binding.listLayout.recyclerView.addItemDecoration(
                    TabletItemDecoration(
                        resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt()
                    )
                )
            }
            firstLayout = false
        }

        // The scroll and refresh listeners are attached to each newly created view.
        binding.listLayout.recyclerView.addOnScrollListener(ScrollListener(gridLayoutManager))
        binding.swipeRefreshLayout.setOnRefreshListener(MultiTaskHandler())
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.black))
        binding.listLayout.recyclerView.layoutManager = gridLayoutManager

        binding.listLayout.recyclerView.adapter = baseRecyclerViewAdapter
        // A view recreated while dropList still holds items reuses them instead of reloading.
        if (dropList.isEmpty()) {
            loadDrops()
        }
    }

    /**
     * A pull-to-refresh clears the paging state and the list, empties the adapter, and reloads
     * page 1 from ARG_URL.
     */
    private inner class MultiTaskHandler : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            page = 1
            hasNextPage = false
            resetPaging()
            baseRecyclerViewAdapter.notifyDataSetChanged()
            loadDrops()
        }
    }

    private inner class ScrollListener(private val gridLayoutManager: CustomGridLayoutManager?) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

        /**
         * The next page is requested only when there are more than 10 rows. For example, with 30
         * rows and 8 visible children the threshold is 22. Once the last visible position reaches
         * 22, no load is running and a next page exists, loading starts.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = binding.listLayout.recyclerView.childCount
            var totalItemCount = baseRecyclerViewAdapter.itemCount
            if (totalItemCount > 10) {
                totalItemCount = totalItemCount - visibleItemCount
                if (gridLayoutManager != null) {
                    if (gridLayoutManager.findLastVisibleItemPosition() >= totalItemCount) {
                        if (!loadingMore && hasNextPage) {
                            loadingMore = true
                            showLoading()
                            loadDrops()
                        }
                    }
                }
            }

        }
    }


    /**
     * Compact mode wins over the tablet check, so compact tablets also get item_drops_compact.
     */
    val itemLayout: Int
        get() {
            val id: Int
            if (userConfigHelper.isCompactMode()) {

                id = R.layout.item_drops_compact

            } else {
                if (isTablet) {

                    id = R.layout.item_drops_tablet
                } else {
                    id = R.layout.item_drops
                }
            }
            return id
        }

    /**
     * Parses the string with its offset retained, then formats it in the device locale's long date
     * style. A string that does not match the pattern makes Joda throw, and nothing here catches
     * that.
     */
    fun getFormattedDate(date: String): String {
        val dateTime: Date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed().parseDateTime(date).toDate()
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
        return dateFormat.format(dateTime)
    }

    open fun loadDrops() {
        // Only load articles if we have a valid argument specified
        if (arguments == null) {
            return
        }
        val activity = activity ?: return

        // The page size comes from an integer resource. On page 1, ARG_URL must be present, or
        // url!! throws.
        val limit = activity.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        val url = if (page == 1) arguments?.getString("ARG_URL") else nextUrl
        client.getDropsResponseByLink(url!!, limit, dropsCallback)
    }

    /**
     * Shows the fragment-level load-more progress while a scroll-triggered page is fetched.
     */
    fun showLoading() {
        binding.loadMoreProgress.visibility = View.VISIBLE
        binding.loadMoreContainer.visibility = View.VISIBLE
    }

    /**
     * Clearing loadingMore lets scrolling trigger the next page again. It also hides the footer
     * spinner and stops the swipe-refresh animation.
     */
    fun hideLoading() {
        loadingMore = false
        binding.loadMoreProgress.visibility = View.GONE
        if (loadMoreHolder != null && loadMoreHolder!!.progressBar != null) {
            loadMoreHolder!!.progressBar!!.visibility = View.INVISIBLE
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * True only while an activity is attached and is neither finishing nor destroyed.
     */
    val isActivityAlive: Boolean
        get() {
            val activity = this.activity
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

    /**
     * Leaves hasNextPage and nextUrl untouched. Callers that need them reset must do so
     * themselves, as onRefresh does for hasNextPage.
     */
    fun resetPaging() {
        page = 1
        dropList.clear()
        trackerPagerItem.resetCache()
    }

    /**
     * Shown only while a context is available. Retrying resets the page to 1 and reloads from
     * ARG_URL.
     */
    open fun showRetryDialog() {
        val context = context
        if (context != null) {
            val builder = RetryDialogBuilder(context)
            builder.setRetryText(R.string.retry)
            builder.setOnRetryListener(DialogInterface.OnClickListener { _, _ ->
                page = 1
                loadDrops()
            })
            builder.show("ERROR", resources.getString(R.string.web_request_failed))
        }
    }

    open fun trackFeedScreen() {
        // labels describing this feed screen
        val screenType = LaunchSource.Feed.label
        val pageType = FeedLinkType.DropFeed.label
        val feedUrl = ArgumentsUtil.getString(arguments, "ARG_URL")
    }

    companion object {
        val TAG = DropsFragment::class.java.simpleName
    }
}
