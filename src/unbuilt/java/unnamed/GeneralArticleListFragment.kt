/*
 * Builds and manages a scrolling article feed that mixes articles with ad slots, widget breaks,
 * feature banners and a load-more footer, all held in one list of typed items. Fetched articles
 * come in through appendArticles, which extends that list and then loads ads in the background for
 * the recorded widget-break positions. ArticleAdapter turns each item's numeric type into a view
 * holder and binds it, reading the fragment's shared list and ad helper. Lifecycle callbacks set
 * up the list and the event subscriptions, and they clear ad state on resume and stop so that ad
 * positions are worked out again. A refresh clears that state and fetches the feed again from the
 * start.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.tallatia.editorial.EventBus
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.utils.ArticleAdapterHelper
import com.tallatia.editorial.viewmodel.GeneralListViewModel
import com.hypebae.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Members marked open (refreshFeed, setupRefresh, appendArticles, itemLayoutRes, fetchPosts) are
 * the points where a subclass can change how the feed is loaded or drawn.
 */
open class GeneralArticleListFragment : BaseListFragment() {

    companion object {
        private val TAG = GeneralArticleListFragment::class.java.simpleName
    }

    /**
     * Stays 0 until onAttach reads it from an integer resource, and fetchPosts passes it as the
     * page size.
     */
    var articlesPerRequest = 0
    var adapter: ArticleAdapter? = null
    var scrollListener: RecyclerView.OnScrollListener? = null
    lateinit var adTargetingListObject: AdTargetingListObject
    val disposables = CompositeDisposable()
    val adHelper = ArticleAdapterHelper()
    /**
     * Indices into listItems of widget-break rows, added by addWidgetBreak. A copy-on-write list
     * lets the IO coroutine in addAdsForPositions walk a snapshot while the main thread appends
     * more positions.
     */
    var adPositions = CopyOnWriteArrayList<Int>()
    /**
     * addAdsForPositions skips any position listed here. It is emptied together with adPositions
     * in resetAdState.
     */
    var loadedPositions = CopyOnWriteArrayList<Int>()
    val seenIds = mutableSetOf<String>()
    var feedSlug: String = ""
    var tabTitle: String? = null
    var tabName: String? = null
    /**
     * With this false, appendArticles inserts no type-1 ad slots and the extra widget breaks tied
     * to them.
     */
    var showAdSlots = false
    /**
     * Shows the progress views with the adapter detached, clears seen IDs and ad bookkeeping,
     * invalidates the view model and pagination, and then requests the first page again. The ad
     * state must be cleared before the fetch, because appendArticles works out new ad positions
     * from a fresh list.
     */
    open fun refreshFeed() {
        isLoading = true
        (listLayout?.frame?.recyclerView as RecyclerView?)?.adapter = null
        listLayout?.progressContainer?.visibility = View.VISIBLE
        listLayout?.progressBar?.visibility = View.VISIBLE
        seenIds.clear()
        adHelper.articleIds.clear()
        resetAdState()
        viewModel.invalidate()
        resetPagination()
        fetchPosts()
    }

    val viewModel: GeneralListViewModel by viewModels()

    /**
     * Runs on refresh, resume and stop, so that stale list indices are never reused after the list
     * has been rebuilt or the screen comes back.
     */
    fun resetAdState() {
        adPositions.clear()
        loadedPositions.clear()
        adHelper.reset()
    }

    open fun setupRefresh() {
        listLayout?.swipeRefresh?.let { refresh ->
            refresh.setOnRefreshListener {
                refreshFeed()
            }
        }
    }

    /**
     * Returns early when the fragment is detached. The retry action calls fetchPosts again with
     * the current arguments.
     */
    fun showError() {
        val activity = activity ?: return
        hideLoadingViews()
        val dialog = ErrorDialogBuilder(activity)
        dialog.setPositiveButton(R.string.retry)
        dialog.setPositiveListener { fetchPosts() }
        dialog.setMessage("ERROR", resources.getString(R.string.web_request_failed))
    }

    /**
     * Clears the loading flag and ends the pull-to-refresh spinner, so that another load or
     * refresh can start.
     */
    fun hideLoadingViews() {
        isLoading = false
        listLayout?.progressContainer?.visibility = View.GONE
        listLayout?.errorContainer?.visibility = View.GONE
        listLayout?.swipeRefresh?.isRefreshing = false

        listLayout?.loadingContainer?.visibility = View.GONE
    }
    /**
     * Item types used here: 0 is an article, 1 an ad slot, 2 the load-more footer and 21 a widget
     * break.
     */
    open fun appendArticles(data: ArrayList<ArticleData>) {
        if (listItems.isNotEmpty()) {
            // The trailing footer is removed so that new items go before it. One footer is added
            // back at the end, so only one ever stays last.
            if (listItems[listItems.size - 1].type == 2) {
                listItems.removeAt(listItems.size - 1)
            }
        }

        // On the first append after the helper is created, pendingCount widget breaks go in ahead
        // of the new articles. Setting ready stops this from happening on later pages.
        if (!adHelper.ready) {
            for (i in 0 until adHelper.pendingCount) addWidgetBreak()
            adHelper.ready = true
        }

        var articlesSinceLastAd = 0

        // Counts the items after the last ad slot so that spacing carries over between pages. For
        // example, with [A, A, Ad, A, A] the last ad is at index 2 and the size is 5, so the count
        // is 4 - 2 = 2. With no ad slot yet, the count starts at 0 whatever articles came before.
        if (showAdSlots) {
            for (i in listItems.indices.reversed()) {
                if (listItems[i].type == 1) {
                    articlesSinceLastAd = (listItems.size - 1) - i
                    break
                }
            }
        }

        for (article in data) {
            // The check runs before each article is added, so an ad slot (and possibly a widget
            // break) goes in after every AD_SLOT_INDEX items.
            if (showAdSlots &&
                articlesSinceLastAd == FeatureFlags.AD_SLOT_INDEX) {
                // Insert an extra widget break while unused widget breaks remain
                if (adHelper.widgetBreaks.isNotEmpty() &&
                    adHelper.widgetBreaks.size - adHelper.pendingCount > 0) {
                    // For example, with 3 widget breaks and pendingCount 1, the difference is 2
                    // and a break is added; with pendingCount 3 nothing is added.
                    addWidgetBreak()
                }
                listItems.add(
                    ListItem(
                        1,
                        null
                    )
                )
                articlesSinceLastAd = 0
            }

            listItems.add(
                ListItem(
                    0,
                    article
                )
            )

            articlesSinceLastAd++
        }

        listItems.add(
            ListItem(
                2,
                null
            )
        )

        // Ad loading runs on the IO dispatcher, and this method returns without waiting for it.
        CoroutineScope(Dispatchers.IO)
            .launch {
                addAdsForPositions(
                    helper = adHelper,
                    positions = adPositions
                )
            }
    }

    inner class ArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ItemHeightListener {

        /**
         * Keyed by adapter position. Widget-break rows read it at bind time, using 0 when nothing
         * has been recorded for that position.
         */
        private val mTallestPostHeightMap = HashMap<Int, Int>()

        /**
         * Returns 0 while articles is empty, even when listItems already holds pending widget
         * breaks or a footer, so nothing is drawn before the first article arrives.
         */
        override fun getItemCount(): Int {
            return if (articles.size == 0) 0 else listItems.size
        }

        override fun getItemViewType(position: Int): Int {
            return listItems[position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    val itemView = inflater.inflate(itemLayoutRes, parent, false)

                    // A click on an article is logged through the view model on the IO dispatcher,
                    // away from the main thread.
                    ArticleViewHolder(
                        itemView,
                        bookmarkCache,
                        accountStore
                    ) { selectedArticle ->
                        CoroutineScope(Dispatchers.IO)
                            .launch {
                                viewModel.logArticleClick(selectedArticle)
                            }
                    }
                }
                1 -> {
                    val adView = inflater.inflate(R.layout.adholder_300x250, parent, false)
                    AdViewHolder(adView)
                }
                2 -> {
                    val itemView = inflater
                        .inflate(R.layout.loadmore_layout, parent, false)
                    LoadMoreViewHolder(itemView)
                }
                3 -> {
                    val itemView = inflater.inflate(R.layout.main_feature_banner, parent, false)

                    MainFeatureBannerViewHolder(
                        itemView,
                        linkHelper
                    ) { slide ->
                        val banners = mobileConfig.featureBanners
                        val index = banners.indexOfFirst { it.text == slide.text }

                        if (index != -1) {
                            LoggingHelper.logFeatureBanner(
                                loggingManagerHelper.tracker,
                                slide,
                                index,
                                "homepage_feature_banner"
                            )
                        }
                    }


                }
                7 -> {
                    val binding = FeatureBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                    FeatureBannerViewHolder(
                        binding,
                        accountStore,
                        loggingManagerHelper
                    )
                }
                21 -> {
                    WidgetBreakViewHolder(
                        WidgetBreakBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    val itemView = inflater.inflate(itemLayoutRes, parent, false)
                    // Unknown view types still get an article holder, but its click callback does
                    // nothing.
                    ArticleViewHolder(itemView, bookmarkCache, accountStore) { _ -> }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val listItem = listItems[position]
                    val data = listItem.data as? ArticleData
                    (holder as ArticleViewHolder).bindArticle(data,
                        isTablet, { loginManager.login(this@GeneralArticleListFragment) }, arguments,
                        showComments, ArgumentUtils.getString(arguments, "ARG_URL")) { _ ->

                    }
                }
                1 -> {
                    // The ad request is built only while the fragment is attached and ad targeting
                    // has been set; otherwise the slot stays empty.
                    if (activity != null &&
                        this@GeneralArticleListFragment::adTargetingListObject.isInitialized) {
                        val request = buildAdRequest(adTargetingListObject)
                        (holder as AdViewHolder).adView.loadAd(request)
                    }
                }
                2 -> {
                    val loadingHolder = holder as LoadMoreViewHolder
                    // INVISIBLE rather than GONE keeps the footer's space when there are no more
                    // pages.
                    loadingHolder.loadingView.visibility = if (hasMore) View.VISIBLE else View.INVISIBLE
                }
                3 -> {
                    val m = holder as MainFeatureBannerViewHolder
                    val request: AdManagerAdRequest = buildAdRequest(adTargetingListObject)
                    val adLayout: CustomAdLayout = holder.adLayout
                    // The banner ad is requested only while its layout holds no ad view, so
                    // rebinding the row does not load a new ad each time.
                    if (adLayout.adView == null) {
                        adLayout.loadAd(request)
                    }
                    val url: String = ArgumentUtils.getString(arguments, "ARG_URL")

                    val features = mobileConfig
                        .featureBanners

                    // The header background is shown only when the repository has at least one
                    // banner and the first banner has a title; otherwise the header is hidden. The
                    // image comes from the first feed item's large background size.
                    if (FeatureBannerRepository.banners.isNotEmpty()) {
                        if (!FeatureBannerRepository.banners[0].title.isNullOrEmpty()) {
                            val background = holder.glideRequests.asBitmap()
                            if (FeatureBannerRepository.getFeed().items.isEmpty()) {
                                background.load("")
                            } else {
                                background.load(
                                    FeatureBannerRepository.getFeed().items[0].article.backgroundImage
                                        ?.mediumDetail?.sizes?.largeSize?.sourceUrl ?: ""
                                )
                            }
                            background.apply(RequestOptions().e(jk0.d))
                                .into(FeatureBackgroundTarget())
                        } else {
                            holder.headerView.visibility = View.GONE
                        }
                    } else {
                        holder.headerView.visibility = View.GONE
                    }

                    val widthPixels = holder.context.resources.displayMetrics.widthPixels
                    val connectedWifi = Connectivity.isConnectedWifi(holder.context)

                    val allSections = listOf(
                        holder.mainFeatureSection,
                        holder.secondFeatureSection,
                        holder.thirdFeatureSection
                    )

                    val count = holder.featureSpanCount

                    // Fills at most featureSpanCount sections, pairing the feature at index i with
                    // section i.
                    features.take(count).forEachIndexed { index, feature ->

                        val container = allSections[index]

                        container.isVisible = true

                        val protoImage = container.findViewById<ImageView>(R.id.featurePostImage)
                        val protoTitle = container.findViewById<TextView>(R.id.featurePostTitle)
                        val protoexcerpt = container.findViewById<TextView>(R.id.featurePostExcerpt)
                        val presentedBy = container.findViewById<TextView>(R.id.featurePostPresentedBy)

                        // Image size follows the connection and the screen width. On Wi-Fi a 1440
                        // px wide screen gets xlarge, while exactly 1080 px gets large because the
                        // test is strictly greater. Off Wi-Fi the medium size is used. A missing
                        // URL becomes an empty string.
                        val xlarge = if (connectedWifi && widthPixels > 1080) {
                            feature?.image?.xlarge
                        } else if (connectedWifi) {
                            feature?.image?.large
                        } else {
                            feature?.image?.medium
                        }.orEmpty()

                        holder.glideRequests.asDrawable()
                            .load(xlarge)
                            .apply(
                                RequestOptions().b().e(jk0.a)
                                    .l(holder.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                    .f(holder.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                            )
                            .into(protoImage)

                        protoTitle.text = feature.text
                        // The presented-by line is shown, with its prefix, only when the sponsor
                        // text is non-empty.
                        if (!feature.presentedBy.isNullOrEmpty()) {
                            presentedBy.text = "Presented by ${feature.presentedBy}"
                            presentedBy.isVisible = true
                        }
                        // True when the flag is on, or, with the flag off, on a tablet. The
                        // excerpt is then shown only for the first feature and only when it is
                        // non-empty.
                        val showExcerpt = FeatureFlags.SHOW_EXCERPT
                                || (!FeatureFlags.SHOW_EXCERPT && holder.isTablet)
                        if (showExcerpt && index == 0) {
                            if (!feature.excerpt.isNullOrEmpty()) {
                                protoexcerpt.text = feature.excerpt
                                protoexcerpt.isVisible = true
                            }
                        }

                        container.setOnClickListener {
                            holder.slideListener.onSlideSelected(feature, url)
                        }
                    }
                }

                7 -> {
                    val binder = holder as FeatureBannerViewHolder
                    // A type-7 row keeps its list of banners in the item's data field. A failed
                    // cast passes null to bind.
                    val item = listItems[position].data

                    val featureBanners = item as? ArrayList<FeatureBanner>

                    val url = ArgumentUtils.getString(arguments, "ARG_URL")

                    binder.bind(featureBanners, url, "feature_banner")
                }

                21 -> {
                    val listItem = listItems[position]
                    val data = listItem.data as? WidgetBreaks
                    // Widget breaks get the tallest post height recorded for their position, so
                    // the row can size itself to match.
                    val tallestPostHeight = mTallestPostHeightMap[position] ?: 0
                    (holder as WidgetBreakViewHolder).bindWidgetBreak(
                        data,
                        position,
                        tallestPostHeight = tallestPostHeight,
                        onWidgetShown = { item ->
                            if (adHelper.shouldShow(item)) {
                                // Sending happens in the view lifecycle scope, so it is cancelled
                                // when the view is destroyed. adHelper.shouldShow decides whether
                                // the item is sent at all.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    adHelper.sendWidgetBreak(item, this@GeneralArticleListFragment)
                                }
                            }
                        }
                    )

                    // Item and more-click handlers come from the ad helper, which receives the
                    // current activity, possibly null.
                    holder.setOnItemClickListener(
                        adHelper.itemClickListener(
                            activity
                        )
                    )
                    holder.setOnMoreClickListener(
                        adHelper.moreClickListener(
                            activity
                        )
                    )
                }

            }
        }

        /**
         * Records the tallest post height for a position.
         */
        override fun recordTallestHeight(position: Int, height: Int) {
            mTallestPostHeightMap[position] = height
        }

    }

    /**
     * Records the new row's index right after it is appended, so adPositions always points at the
     * widget-break rows in list order.
     */
    fun addWidgetBreak() {
        listItems.add(
            ListItem(
                21
            )
        )

        adPositions.add(listItems.size - 1)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posts a feature-banner update event so that listeners can rebuild the banner after a
        // rotation or other configuration change.
        EventBus.navigate(
            EventBus.FeatureBannerEvents.updateFeatureBanner
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here because resources first become available once the fragment is attached.
        articlesPerRequest =
            resources.getInteger(R.integer.num_articles_to_fetch_per_request)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        tabName =
            arguments?.getString("ARG_TAB_NAME")
    }

    /**
     * Removes the scroll listener before the view is torn down, so it does not keep the old layout
     * manager and fragment after the view is gone.
     */
    override fun onDestroyView() {
        scrollListener?.let { listener ->
            (listLayout
                ?.frame
                ?.recyclerView as RecyclerView?)
                ?.removeOnScrollListener(listener)
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Ad positions are worked out again on every return to the screen.
        resetAdState()

        if (mobileConfig.isLoggingEnabled()) {
            val event = CommentEvent()
            event.userId = (accountStore.userId)
            event.screen = (("FEED_VIEW"))
            event.date = (Date())
            event.url =
                (ArgumentUtils.getString(
                    arguments,
                    "ARG_URL"
                ))

            ArgumentUtils.log(eventLoggingClient, event)
        }

        // Subscribes only when no subscription is held. onStop clears the composite, which brings
        // its size back to 0, so each stop-then-resume subscribes once and a resume without a stop
        // adds no second observer.
        if (disposables.size() == 0) {
            disposables.addAll(
                EventBus.events
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onNext(baseEvent: BaseEvent) {
                            when (baseEvent.eventType) {
                                EventType.LOGIN_STATUS_CHANGED -> {
                                    // On a login change, only the row at EventBus.updatedPosition
                                    // is rebound.
                                    adapter?.notifyItemChanged(EventBus.updatedPosition)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {}
                    })
            )
        }

        (listLayout
            ?.frame
            ?.recyclerView as RecyclerView?)
            ?.adapter
            ?.notifyDataSetChanged()
    }

    /**
     * Clearing disposes the event subscription but leaves the composite usable, so onResume can
     * add a new one.
     */
    override fun onStop() {
        super.onStop()

        resetAdState()

        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity

        // Inside the search screen, the list's own progress bar is hidden.
        if (activity != null &&
            activity is SearchScreen
        ) {
            listLayout
                ?.progressBar
                ?.visibility =
                View.GONE
        }

        // Without ad support no adapter, layout manager, refresh listener or scroll listener is
        // set up, although posts are still fetched below.
        if (hasAdSupport()) {
            val newAdapter = ArticleAdapter()

            val layoutManager: GridLayoutManager = createGridLayoutManager(
                newAdapter,
                requireContext()
            )

            adapter = newAdapter

            setupRefresh()

            val spacing = if (isTablet) {
                resources.getDimension(R.dimen.article_item_spacing).toInt()
            } else {
                resources.getDimension(R.dimen.general_layout_margin).toInt()
            }

            (listLayout
                ?.frame
                ?.recyclerView as RecyclerView?)
                ?.addItemDecoration(
                    ArticleItemDecoration(spacing)
                )


            // Keeps any layout manager already set on the recycler view and installs the new grid
            // only when none exists.
            if ((listLayout
                    ?.frame
                    ?.recyclerView as RecyclerView?)
                    ?.layoutManager == null
            ) {
                (listLayout
                    ?.frame
                    ?.recyclerView as RecyclerView?)
                    ?.layoutManager = layoutManager
            }

            (listLayout
                ?.frame
                ?.recyclerView as RecyclerView?)
                ?.adapter = adapter

            // Paging is driven by a scroll listener tied to this fragment and the grid manager.
            // onDestroyView removes it again.
            scrollListener = ArticleScrollListener(
                this,
                layoutManager
            ).also {
                (listLayout
                    ?.frame
                    ?.recyclerView as RecyclerView?)
                    ?.addOnScrollListener(it)
            }
        }

        // Fetches only when no articles are held yet, so recreating the view keeps the current
        // list instead of loading it again.
        if (articles.isEmpty()) {
            viewModel.invalidate()
            fetchPosts()
        }

        // Each stored item is passed to the ad helper while the view is at least RESUMED.
        // Collection stops below that state and starts again on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            ArticleStore.items
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                )
                .collect { nh ->
                    adHelper.sendWidgetBreak(nh)
                }
        }


        // State updates are always logged under the homepage feature banner list name and label,
        // whatever feed this fragment shows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                )
                .collect { ma ->
                    viewModel.handleEvent(
                        ma.copy(
                            listName = "homepage_feature_banner",
                            label = "Homepage Feature Banner"
                        )
                    )
                }
        }

        // Events are labelled with this feed's slug and with the tab title, falling back to the
        // tab name or an empty string.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                )
                .collect { ma ->

                    viewModel.handleEvent(
                        ma.copy(
                            listName = feedSlug,
                            label = tabTitle ?: tabName.orEmpty()
                        )
                    )

                }
        }

    }

    /**
     * Night mode comes first: a night-mode tablet gets the compact layout, not the tablet one.
     */
    open val itemLayoutRes: Int
        get() {
            return if (accountStore.isNightMode) {
                R.layout.item_newsfeed_compact

            } else if (isTablet) {
                R.layout.item_newsfeed_tab
            } else {
                R.layout.item_newsfeed
            }
        }


    /**
     * Stops silently when there are no arguments or no activity. A kind of 1 reads its URL from
     * the arguments and any other kind uses baseUrl. currentUrl is set even when the URL is null,
     * but a request goes out only with a non-null URL. Results go to PostsResponseCallback.
     */
    open fun fetchPosts() {
        if (arguments == null) {
            return
        }

        if (activity != null) {
            val url = if (kind == 1) {
                arguments?.getString("ARG_URL")
            } else {
                baseUrl
            }
            currentUrl = url
            if (url != null) {
                postsService.getPostsResponse(
                    url,
                    articlesPerRequest,
                    PostsResponseCallback(this)
                )
            }
        }
    }

    /**
     * Adds an ad request to all unpopulated ad positions.
     */
    private suspend fun addAdsForPositions(
        helper: ArticleAdapterHelper,
        positions: List<Int>
    ) {
        // Each load is awaited before the next starts, so ads are requested one at a time in list
        // order.
        for (position in positions) {
            if (position in loadedPositions) continue
            CoroutineScope(Dispatchers.IO)
                .async {
                    loadAdForPosition(
                        position,
                        helper,
                        this@GeneralArticleListFragment,
                        positions
                    )
                }.await()
        }
    }
}
