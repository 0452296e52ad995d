/*
 * Shows a category or tab news feed as a grid in a RecyclerView and sends its analytics events.
 * The lateinit helpers must be assigned before the fragment is attached. onAttach sets signedIn
 * from the tablet check. onCreateView binds the layout. onViewCreated then builds the adapter,
 * wires refresh and scroll handling, and observes view-model state. Feed and banner flows are
 * collected only while the view is RESUMED. onResume subscribes to FragmentNavigator events into
 * disposables, and onStop clears them, so each start gets one fresh subscription.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.FragmentNavigator
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.hypebae.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class NewsFeedFragment : BaseFragment() {

    /**
     * These four are injected from outside; reading any of them before assignment throws
     * UninitializedPropertyAccessException, and onViewCreated reads all of them.
     */
    lateinit var loggingManagerHelper: LoggingManagerHelper
    lateinit var userConfigHelper: AccountStore
    lateinit var bookmarkCache: BookmarkCache
    lateinit var loginManager: LoginManager

    // Shares the view model with the host fragment or activity when there is one
    val viewModel: NewsFeedViewModel by viewModels(
        ownerProducer = {
            if (isEmbedded) {
                // The host is searched in the grandparent's fragment manager. A fragment given its
                // own ARG_URL keeps a private view model even when a host exists.
                val host = parentFragment?.parentFragmentManager
                    ?.findFragmentByTag("hostfragment")
                if (host == null || arguments?.containsKey(ARG_URL) == true) this else host
            } else if (activity is GenericResponseActivity) {
                requireActivity()
            } else {
                // When neither case applies, a sibling tagged "hostfragment" owns the view model,
                // otherwise this fragment does.
                parentFragment?.childFragmentManager
                    ?.findFragmentByTag("hostfragment")
                    ?: this
            }
        }
    )
    private var adapter: NewsFeedAdapter? = null
    var signedIn: Boolean = false
    private var isEmbedded = false
    private var isResumed = false
    private var wasResumed = false
    /**
     * A value of -1 means no row is waiting; onResume redraws the row only for any other value.
     */
    private var pendingPosition = -1
    private var listApiUrl = ""
    private var categorySlug = ""
    private var tabSlug = ""
    private var categoryName = ""
    private val disposables = CompositeDisposable()
    private val seenIds = mutableSetOf<String>()

    private var binding: ToolbarBinding? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun setCategorySlug(slug: String) { categorySlug = slug }
    fun setTabSlug(slug: String) { tabSlug = slug }
    fun setCategoryName(name: String) { categoryName = name }

    /**
     * With categorySlug "news" and tabSlug "latest", the text passed to slug() is
     * "news_tabs_latest". With no categorySlug, the key comes from the loaded response's term
     * slug.
     */
    private fun getCategoryKey(): String {
        return if (categorySlug.isNotEmpty()) {
            (categorySlug + "_tabs_" + tabSlug).slug()
        } else {
            viewModel.postsResponse.value?.term?.slug ?: ""
        }
    }

    fun getBannerKey(): String {
        // For "homepage" the category part is dropped: tab "top" gives "top", while category
        // "news" gives "news_top", before slug() and the "_feature_banner" suffix are applied.
        val slug = if (categorySlug.isNotEmpty()) {
            val joined = if (categorySlug == "homepage") ""
            else "${categorySlug}_"
            "$joined$tabSlug"
        } else {
            viewModel.postsResponse.value?.term?.slug ?: ""
        }
        return "${slug.slug()}_feature_banner"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        signedIn = HBUtil.instance.isTablet(context)
        HBUtil.instance.isLandscape(context)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The slug is forwarded to the view model only when a URL is set.
        if (listApiUrl.isNotEmpty()) viewModel.setCategorySlug(listApiUrl)
    }

    override fun onCreateView(
        li: LayoutInflater, c: ViewGroup?, b: Bundle?
    ): View {
        val view = li.inflate(R.layout.newsfeed_fragment, c, false)

        binding = ToolbarBinding.bind(view)
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is removed before binding is nulled, because binding is the only path to
        // the RecyclerView.
        scrollListener?.let { binding?.incBaseRecyclerView?.recyclerView?.removeOnScrollListener(it) }
        super.onDestroyView()
        // Nulling binding and adapter ties them to the view's lifetime; later callbacks use safe
        // calls and do nothing.
        binding = null
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        // The first resume is skipped because onViewCreated already logs the category view; each
        // later resume logs it again.
        if (wasResumed && !isEmbedded) logCategoryView()
        wasResumed = true

        // Subscribing only when the composite is empty keeps repeated resumes from stacking
        // observers.
        if (disposables.size() == 0) {
            disposables.add(
                FragmentNavigator.events
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Any?>() {
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                        override fun onNext(o: Any) {
                            // Every event is cast to NavigationEvent. Only ITEM_SELECTED redraws
                            // the row whose index is held in FragmentNavigator.value.
                            if ((o as NavigationEvent).eventType == EventType.ITEM_SELECTED) {
                                adapter?.notifyItemChanged(FragmentNavigator.value)
                            }
                        }
                    })
            )
        }
        if (pendingPosition != -1) adapter?.notifyItemChanged(pendingPosition)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscription but leaves the composite usable. Its size drops to 0,
        // so the next onResume subscribes again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        loginManager.registerLoginLauncher(this)

        adapter = NewsFeedAdapter(
            userConfigHelper,
            loggingManagerHelper,
            signedIn,
            bookmarkCache,
            arguments,
            BookmarkedArticleListFragment.Listener(this),
            BookmarkedArticleListFragment.Listener2(this),
            viewModel.listHelper.createHelper(activity),
            viewModel.listHelper.createSecondary(activity),
            BookmarkedArticleListFragment.Listener3(this),
            getBannerKey(),
            BookmarkedArticleListFragment.Listener4(this)
        )

        viewModel.listHelper.createSecondary(activity)
        val layoutManager = adapter?.createGridLayoutManager(requireContext())
        // Each time an item loads, the first visible item is reported, as a scroll also does.
        adapter?.setOnItemLoadedListener {
            reportVisibleItems(false)
        }

        binding?.let { b ->
            b.swipeRefreshLayout.setOnRefreshListener {
                logCategoryView()
                val url = arguments?.getString(ARG_URL) ?: listApiUrl
                // Both flags default to true when arguments are missing or lack the key.
                val showBanner = arguments?.getBoolean(ARG_SHOW_FEATURE_BANNER, true) ?: true
                val showBreaks = arguments?.getBoolean(ARG_SHOW_TOP_WIDGET_BREAKS, true) ?: true
                viewModel.getCategoryArticlesListData(url, showBanner, showBreaks, signedIn)
                b.swipeRefreshLayout.isRefreshing = false
            }

            val recyclerView = b.incBaseRecyclerView.recyclerView
            recyclerView.layoutManager = layoutManager

            // signedIn, set from the tablet check, picks the item spacing dimension.
            val spacing = if (signedIn)
                resources.getDimension(R.dimen.article_item_spacing).toInt()
            else
                resources.getDimension(R.dimen.general_layout_margin).toInt()
            recyclerView.addItemDecoration(WidgetSpacingDecoration(spacing, adapter))

            // The RecyclerView gets the wrapped adapter, which adds load-state handling around the
            // feed items.
            recyclerView.adapter = adapter?.wrap(LoadStateHandler())
        }

        // submitData runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewModel.loadState.observe(viewLifecycleOwner) { result ->
            viewLifecycleOwner.lifecycleScope.launch { adapter?.submitData(result) }
        }

        ArticleUpdateBus.updates().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { update ->
            viewModel.listHelper.applyUpdate(update)
        }

        viewModel.bannerState.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            if (!isEmbedded || isResumed) {
                viewModel.logImpression(state.copy(listId = getBannerKey(), listName = "Feature Banner"))
            }
        }

        viewModel.feedState.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            if (!isEmbedded || isResumed) {
                viewModel.logImpression(
                    state.copy(
                        listId = getCategoryKey(),
                        listName = if (categorySlug.isNotEmpty()) categoryName
                        else viewModel.postsResponse.value?.term?.name ?: ""
                    )
                )
            }
        }

        viewModel.pendingPosition.observe(viewLifecycleOwner) { pos ->
            adapter?.let {
                // The list helper binds the row before it is redrawn, so the redraw shows the
                // updated data.
                viewModel.listHelper.bind(requireContext(), it, pos)
            }
            adapter?.notifyItemChanged(pos)
        }

        if (!isEmbedded) logCategoryView()

        // Data is fetched only when the view model has no load state yet. A view model shared with
        // a host, or kept across view recreation, reuses what it already has.
        if (viewModel.loadState.value == null) {
            val url = arguments?.getString(ARG_URL) ?: listApiUrl
            val showBanner = arguments?.getBoolean(ARG_SHOW_FEATURE_BANNER, true) ?: true
            val showBreaks = arguments?.getBoolean(ARG_SHOW_TOP_WIDGET_BREAKS, true) ?: true
            viewModel.getCategoryArticlesListData(url, showBanner, showBreaks, signedIn)
        }

        // The listener is also kept in a field so onDestroyView can detach this same instance.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                reportVisibleItems(false)
            }
        }
        binding?.incBaseRecyclerView?.recyclerView?.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener
    }

    private fun reportVisibleItems(includeHeader: Boolean) {
        val recycler = binding?.incBaseRecyclerView?.recyclerView ?: return
        // The cast relies on the layout manager coming from createGridLayoutManager; a missing
        // view, layout manager or adapter ends the report early.
        val lm = (recycler.layoutManager ?: return) as GridLayoutManager
        val adapter = adapter ?: return
        // Only the first visible position is reported, with its view type and item. The header's
        // type is added only when includeHeader is true.
        val adapPos = lm.findFirstVisibleItemPosition()
        viewModel.logItemVisible(
            adapPos,
            adapter.getItemViewType(adapPos),
            adapter.getItemAt(adapPos),
            if (includeHeader) adapter.getItemViewType(0) else null
        )
    }

    fun logCategoryView() {
        // The event uses the view model's URL and the loaded term name, with "" when no response
        // has arrived.
        val logger = loggingManagerHelper.getAnalyticsLogger()
        val url = viewModel.listApiUrl
        val response = viewModel.postsResponse.value
        val name = response?.term?.name ?: ""
        val event = CategoryFeedEvent("categories_feed", "feed", url, name)
        logger.log(event)
    }

}
