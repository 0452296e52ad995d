/*
 * Shows the user's saved articles in a paged recycler list. When logged out, a progress icon is
 * shown and two views navigate to sign-in and account-creation screens. onAttach prepares the view
 * model. onViewCreated builds the adapter, layout and scroll listener, computes the bookmarks feed
 * URL, pushes each bookmarks value into the adapter, and forwards impressions while resumed. Each
 * onResume logs a content view, requests bookmarks if none are held, and keeps one RxBus
 * subscription that refreshes the last bookmarked position. onDestroyView detaches the scroll
 * listener, and onDestroy clears the subscription.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.pages.bookmark.BookmarkViewModel
import com.hypebae.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.launch

class BookmarkedArticleListFragment : BaseHiltFragment() {

    /**
     * Set in onAttach. It picks the item spacing in onViewCreated and is also passed to the
     * adapter.
     */
    private var isTabletLayout = false
    /**
     * Held so onDestroyView can remove the same instance that onViewCreated added to the recycler
     * view.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Lives as long as the fragment, not the view. onResume adds to it only while it is empty, so
     * at most one RxBus subscription exists at a time.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * -1 means there is no position to pass to the adapter in onResume.
     */
    private var pendingPosition = -1

    @Inject
    lateinit var viewModel: BookmarkViewModel
    @Inject
    lateinit var bookmarkCache: BookmarkCache
    @Inject
    lateinit var userConfigHelper: AccountStore
    @Inject
    lateinit var loggingManagerHelper: LoggingManagerHelper
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var mobileConfigCacheManager: ConfigRepository

    private lateinit var binding: RecyclerScreenBinding
    lateinit var adapter: NewsFeedAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hilt injects fields during super.onAttach, so viewModel can only be used after that
        // call. onViewCreated later reads viewModel.bookmarkStore and sets initialUrl.
        viewModel.initialize()
        isTabletLayout = HBUtil.isTablet(context)
        HBUtil.isLandscape(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = RecyclerScreenBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        // Stored for the other callbacks, which fail with an uninitialized lateinit if they run
        // before onCreateView.
        binding = this
    }.root

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscription but keeps the composite reusable, so its size drops
        // back to 0.
        disposables.clear()
        viewModel.bookmarks.m(null)
    }

    override fun onDestroyView() {
        // Null only if onViewCreated never added a listener.
        scrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loggingManagerHelper.loggingManager.logEvents(ContentViewEvent(
            contentName = "saved_articles",
            contentType = "feed",
            itemList = viewModel.initialUrl,
            screenName = "Saved"
        ))

        if (!userConfigHelper.isLoggedIn()) {
            binding.feedBinding.progressIcon.visibility = View.VISIBLE
        } else {
            binding.feedBinding.progressIcon.visibility = View.GONE
        }
        if (userConfigHelper.isLoggedIn()) {
            // Loads only when nothing is held, so coming back to the screen does not fetch again.
            if (viewModel.bookmarks.value == null) {
                viewModel.bookmark()
            }
            // onResume runs on every return to the screen. Without this check, each resume would
            // stack another subscription, and one bookmark event would trigger several refreshes.
            if (disposables.size() == 0) {
                // Refresh the changed item whenever a bookmark event is posted
                disposables.addAll(com.tallatia.editorial.RxBus.events
                    .subscribeOn(Schedulers.c)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {

                        override fun onComplete() {}

                        override fun onError(e: Throwable) {}

                        override fun onNext(baseEvent: BaseEvent) {
                            when (baseEvent.eventType) {
                                // Every other event type is ignored.
                                EventType.EVENT_TYPE_BOOKMARK ->
                                    adapter.j(com.tallatia.editorial.RxBus.lastBookmarkPosition)
                            }
                        }

                    }))
            }

            // Checked only for logged-in users, and only when a position was set.
            if (pendingPosition != -1) {
                adapter.j(pendingPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.feedBinding.rootLayout.visibility = View.GONE
        loginManager.attach(this)
        binding.toolbarView.optionsButton.visibility = View.GONE
        binding.toolbarView.toolbarInclusionButton.visibility = View.GONE
        binding.toolbarView.toolbarTextView.text = resources.getText(R.string.saved_articles_button)
        binding.toolbarView.topBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        binding.toolbarView.topBar.elevation = resources.getDimension(R.dimen.topbar_elevation)

        activity?.let {
            HBUtil.applyBackgroundColor(it, binding.toolbarView.topBar, binding.toolbarView.topBar.elevation)
        }

        binding.toolbarView.backButton.visibility = View.GONE

        // Navigates with no arguments, options or extras. The same applies to the create-account
        // view below.
        binding.feedBinding.backButtonView.setOnClickListener {
            findNavController().navigate(
                R.id.sign_in_fragment,
                null,
                null,
                null
            )
        }

        binding.feedBinding.inclusionView.setOnClickListener {
            findNavController().navigate(
                R.id.create_account_fragment,
                null,
                null,
                null
            )
        }

        // Starts empty and is handed to LoadStateHandler2 together with this fragment.
        val loadingData = arrayListOf<LoadStateItem>()

        adapter =
            NewsFeedAdapter(
                accountStore = userConfigHelper,
                loggingManagerHelper = loggingManagerHelper,
                isTablet = isTabletLayout,
                binding = bookmarkCache,
                args = arguments,
                headerProducer = newHeaderProducer(this),
                footerProducer = newFooterProducer(this),
                canBookmark = com.tallatia.editorial.utils.BookmarkHelper.bookmarkHandler(viewModel.bookmarkStore, activity, false),
                canUnBookmark = com.tallatia.editorial.utils.BookmarkHelper.unbookmarkHandler(
                    viewModel.bookmarkStore,
                    activity,
                    false
                ),
                interBookmark = newBookmarkInter(this)
            ).apply {
                compactMode = true
            }
        // The layout manager comes from the adapter, and the same instance is also given to the
        // scroll listener.
        val layoutManager = adapter.createLayoutManager(requireContext())
        adapter.w(LoadStateHandler2(loadingData, this))

        binding.swipeRefreshLayout.setOnRefreshListener(MultiTaskHandler(this))
        binding.recyclerView.layoutManager = layoutManager
        // Tablets use article_item_spacing, and other devices use general_layout_margin. The pixel
        // float is truncated by toInt, so 12.75 becomes 12.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(when {
            isTabletLayout -> resources.getDimension(R.dimen.article_item_spacing)
            else -> resources.getDimension(R.dimen.general_layout_margin)
        }.toInt()))
        // The recycler view receives the result of adapter.C with a LoadStateFooterAdapter, not
        // the feed adapter itself.
        binding.recyclerView.adapter = adapter.C(LoadStateFooterAdapter())

        // The local val shadows the field. It is saved to the field only after it has been added.
        val scrollListener = createScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener

        // Runs before onResume, so the logged itemList uses this value. An endpoint of
        // "/bookmarks" becomes "/bookmarks?limit=20". Any null along the chain yields "".
        viewModel.initialUrl = mobileConfigCacheManager.cachedFoundation()
            ?.getMobileConfigByRegion(RegionUtils.toRegionCode(userConfigHelper.currentRegion()))
            ?.getServiceEndpoints()
            ?.bookmarksFeed
            ?.let { "$it?limit=20" } ?: ""

        // Observed with viewLifecycleOwner so updates stop with the view. submitData suspends, so
        // it is launched in the view's scope.
        viewModel.bookmarks.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitData(it)
            }
        }

        // Collected only while the view is RESUMED. Each impression is copied with the list and
        // screen names before it is sent.
        val impressions = viewModel.impressionFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
        viewLifecycleOwner.lifecycleScope.launch {
            impressions.collect {
                viewModel.sendImpression(
                    it.copy(
                        listName = "bookmarks",
                        screenName = "Saved"
                    )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
