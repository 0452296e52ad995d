/*
 * Shows a paged feed of articles, banners, ads and a trailing load-more row in a grid
 * RecyclerView, and reads every row from the view model's mediator live data. onViewCreated
 * registers the live data observers and then builds the adapter, layout manager, scroll listener
 * and refresh listener. Each emission of the list becomes a removal of the old last row plus a
 * range insertion, with notifiedItemCount tracking what the adapter has already been told.
 * Reaching the last row, swipe-to-refresh and the retry dialog each ask the view model for more
 * data. onResume subscribes to bookmark and comment-count events when none are held, and
 * onDestroyView clears them.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel
import com.tallatia.editorial.pages.catelog.viewholder.ArticleItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.FeatureBannerViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.FeatureBannerViewHolder_MembersInjector
import com.tallatia.editorial.pages.catelog.viewholder.LoadMoreItemViewHolder
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Slide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.kodein.di.generic.instance

open class ArticleListFragment:BaseListFragment() {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private val TAG = javaClass.simpleName
    var recyclerViewAdapter: BaseRecyclerViewAdapter? = null
    /**
     * The owner is resolved by viewModelStoreOwner, which may be a host fragment, so the list and
     * its paging state can be shared with other fragments under that host.
     */
    val viewModel: ArticleListViewModel by viewModels(ownerProducer = { viewModelStoreOwner})
    /**
     * Holds the two event subscriptions made in onResume; its size being 0 is what tells onResume
     * to subscribe again.
     */
    val disposable = CompositeDisposable()
    var generalAppEventAction: GeneralAppEventAction = GeneralAppEventAction.getInstance()
    lateinit var adTargetingListObject: AdTargetingListObject
    /**
     * Turned off after the first decoration is added, so the decoration is added at most once per
     * fragment instance.
     */
    var shouldAddItemDecoration = true
    /**
     * Number of rows the adapter was last told about, which is the list size at the previous
     * emission; reset to 0 when the view is destroyed.
     */
    private var notifiedItemCount = 0
    val commentCountCache by instance<CommentCountCache>()

    /**
     * Left empty; pages are requested through viewModel.getPostResponse instead.
     */
    override fun getPostResponse() {
    }

    override fun reloadPostResponse() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initBaseRecyclerView()

    }

    override fun onResume() {
        super.onResume()

        (viewModel.viewListMeadiatorLiveData.value as? ResponseDataWrapper)?.data?.let {
            if(it.isEmpty()) viewModel.getPostResponse(requireArguments().getString("ARG_URL", ""))
        }

        // A FEED_VIEW event with region, time and feed URL is sent on every resume while logging
        // is enabled.
        if(mobileConfig.isLoggingEnabled) {
            sendHbLoggingEvent(eventLoggingClient, Event().also {
                it.regionCode = userConfigHelper.contentRegion
                it.eventType = "FEED_VIEW"
                it.eventTime = Date()
                it.url = arguments.getNonNullString("ARG_URL")
            })
        }

        // Subscriptions are made only when none are held, so resuming again without destroying the
        // view does not add duplicate observers.
        if(disposable.size() == 0) {
            disposable.addAll(
                generalAppEventAction.getBaseEventObservable().subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<BaseEvent>(){
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: BaseEvent) {
                        t.eventType?.let {
                            when (it){
                                EventType.BookmarkUpdated -> {
                                    // Only the row whose index was stored in bookmarkPosition by
                                    // whoever posted the event is redrawn.
                                    recyclerViewAdapter?.notifyItemChanged(generalAppEventAction.bookmarkPosition)
                                }

                                else -> {

                                }
                            }
                        }
                    }

                }),

                generalAppEventAction.commentCountCacheEventSubject.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>(){
                        override fun onNext(t: GeneralAppEventAction.UpdateCommentCountEvent) {
                            t.commentEntry?.let {
                                // The cache is updated but no row is notified; visible counts
                                // refresh when rows are rebound, as at the end of onResume.
                                commentCountCache.addOrUpdateComment(it)
                            }
                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }

                    })
            )
        }

        // Rebinds every row on each resume so changes made while the fragment was hidden are
        // shown.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        notifiedItemCount = 0
    }

    fun initViewModel() {
        // A true failure flag hides the progress views and offers a retry dialog.
        viewModel.responseFailedMutableLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                showAlertDialog()
            }
        })

        viewModel.viewListMeadiatorLiveData.observe(viewLifecycleOwner, Observer {
            // The rows already notified count from 0 when no adapter is attached. The view model
            // takes the last of them, the load-more row, out before adding a page, so that row is
            // reported removed and the rows from there on inserted.
            val previousSize = if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter == null) 0 else notifiedItemCount
            // Example: 20 articles plus the load-more row gave notifiedItemCount 21; a new list of
            // 40 removes row 20, then inserts 20 rows starting at 20.
            if (previousSize > 0) recyclerViewAdapter?.notifyItemRemoved(previousSize - 1)
            val insertStart = maxOf(previousSize - 1, 0)
            updateVideoList(insertStart, it.data.size - insertStart)
            // Remembered so the next emission knows where the load-more row sits.
            notifiedItemCount = it.data.size
        })

    }

    fun initBaseRecyclerView() {
        // When the activity is not active no adapter is created, and the observer then has nothing
        // to notify.
        if (!activityIsActive()) return
        recyclerViewAdapter = BaseRecyclerViewAdapter()
        val gridLayoutManager = getGridLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = gridLayoutManager.getItemCount()
                val lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                // Fires when the last item is fully visible, for example position 20 out of 21
                // items; an empty list never triggers.
                if (totalItemCount != 0 && totalItemCount - 1 == lastVisibleItem) {
                    // canLoadMore stops requests after the last page and isLoading stops repeat
                    // requests while scrolling continues.
                    if (viewModel.canLoadMore && !viewModel.isLoading) {
                        showLoadMoreItemView()
                        viewModel.getPostResponse()
                    }
                }
            }
        })
        setupSwipeRefreshLayout()

        if(shouldAddItemDecoration) {
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(
                GeneralItemDecorationTablet(if(isTablet) {
                    resources.getDimension(R.dimen.article_item_spacing)
                } else {
                    resources.getDimension(R.dimen.general_layout_margin)
                }.toInt())
            )
            shouldAddItemDecoration = false
        }

        // An existing layout manager is kept; the grid one is set only when none is attached.
        if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager == null) requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager = gridLayoutManager
        // Attaching the adapter here lets the observer treat the list as already counted rather
        // than from 0.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = recyclerViewAdapter
    }

    fun setupSwipeRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Detaching the adapter first makes the observer count the next list from 0 and
            // reattach the adapter in updateVideoList.
            showLoadingLayout()
            viewModel.clearAll()
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter?.notifyDataSetChanged()
            // Called without a URL, as for later pages, after clearAll has reset the view model.
            viewModel.getPostResponse()
        }
    }

    protected fun showLoadMoreItemView() {
        // Sets the base class flag, then scrolls one row past the last visible one to bring the
        // load-more row into view.
        isLoading = true
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).smoothScrollToPosition((requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1)
    }

    protected fun showLoadingLayout() {
        // With no adapter the list disappears behind the loading circle until updateVideoList sets
        // it again.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = null
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
    }

    /**
     * Out of 6 spans, a normal row takes 6 on phones (one per row), 3 on portrait tablets (two per
     * row) and 2 on landscape tablets (three per row). Banners, loading, ad and page-break rows
     * span the full width, and any other type, including a null type when no adapter is set, takes
     * 1.
     */
    fun getGridLayoutManager(context: Context?, span: Int = 6): GridLayoutManager {
        val gridLayoutManager = CustomGridLayoutManager(context, span)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = recyclerViewAdapter
                val viewType = adapter?.getItemViewType(position)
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
                } else if (viewType == VIEW_TYPE.FEATURE_BANNER) {
                    6
                } else if (viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) {
                    6
                } else if (viewType == VIEW_TYPE.LOADING) {
                    6
                } else if (viewType == VIEW_TYPE.ADVIEW) {
                    6
                } else {
                    if (viewType == VIEW_TYPE.PAGE_BREAK) 6 else 1
                }
            }
        })
        return gridLayoutManager
    }

    /**
     * previousSize is the first inserted position, not a list size; the observer passes the
     * load-more row's old index.
     */
    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        Log.d(TAG, "updatevideolist")
        // Reattaches the adapter detached by refresh so the inserted rows become visible.
        if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter = recyclerViewAdapter
        }
        recyclerViewAdapter?.notifyItemRangeInserted(previousSize, insertedSize)
        hideAllProgressBar()
    }

    val articleListLayout: Int
        get() = if (userConfigHelper.useCompactLayout) {
            R.layout.item_newsfeed_compact
        } else if (isTablet) {
            R.layout.item_newsfeed_tab
        } else {
            R.layout.item_newsfeed
        }


    protected fun showAlertDialog() {
        // The dialog needs an activity, so nothing is shown after the fragment is detached.
        if(activity != null) {
            hideAllProgressBar()
            CustomDialog(requireActivity())
                .setPositiveButtonText(R.string.retry)
                .withPositiveAction { _: DialogInterface -> viewModel.getPostResponse() }
                .show("ERROR", "Failed to load articles")
        }
    }

    protected fun hideAllProgressBar() {
        // Each view lookup is null-checked so layouts without one of these views still work.
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.overlayView)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setRefreshing(false)
        requireView().findViewById<LinearLayout>(R.id.retry_button_container)?.visibility = View.GONE
    }

    val viewModelStoreOwner: ViewModelStoreOwner
        get() {
            Log.d(TAG, "is parent listbycategory= ${parentFragment?.parentFragmentManager?.findFragmentByTag("hostfragment") != null}")
            // When the parent's fragment manager holds a fragment tagged hostfragment, that
            // fragment owns the view model; otherwise this fragment does.
            return if (parentFragment?.parentFragmentManager?.findFragmentByTag("hostfragment") != null) {
                requireParentFragment().parentFragmentManager.findFragmentByTag("hostfragment")!!
            } else {
                this
            }
        }

    // ------------------------------------------------
    // RecyclerViewAdapter
    // ------------------------------------------------
    inner class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflates a layout per row type; any unrecognised type falls back to the article layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) {
                val rootView = inflater.inflate(R.layout.main_feature_banner, parent, false)
                MainFeatureBannerViewHolder(rootView).also {
                    // A view holder is no entry point: its injector is called here.
                    FeatureBannerViewHolder_MembersInjector.injectZensatixClient(it.featureBannerViewHolder, zensatixClient)
                }
            } else if (viewType == VIEW_TYPE.FEATURE_BANNER) {
                val rootView = inflater.inflate(R.layout.feature_banner, parent, false)
                FeatureBannerViewHolder(rootView).also {
                    FeatureBannerViewHolder_MembersInjector.injectZensatixClient(it, zensatixClient)
                }
            } else if (viewType == VIEW_TYPE.NORMAL) {
                val rootView = inflater.inflate(articleListLayout, parent, false)
                ArticleItemViewHolder(rootView, zensatixClient)
            } else if (viewType == VIEW_TYPE.ADVIEW) {
                val rootView = inflater.inflate(R.layout.adholder_300x250, parent, false)
                AdViewItemHolder(rootView)
            } else if (viewType == VIEW_TYPE.LOADING) {
                val rootView = inflater.inflate(R.layout.loadmore_layout, parent, false)
                LoadMoreItemViewHolder(rootView)
            } else {
                val rootView = inflater.inflate(articleListLayout, parent, false)
                ArticleItemViewHolder(rootView, zensatixClient)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is MainFeatureBannerViewHolder) {
                (viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper?)?.data?.get(position)?.let {
                    holder.setAdView(adTargetingListObject.toAdRequest())
                    holder.setFeatureBanner(arguments.getNonNullString("ARG_URL"), mobileConfig.featureBanners)
                }
            }

            else if(holder is FeatureBannerViewHolder) {
                (viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper?)?.data?.get(position)?.let {
                    // The row's viewObject is cast to a list of slides without a check, so a
                    // feature-banner row must carry one.
                    holder.setFeatureBanner(it.viewObject as ArrayList<Slide>, arguments.getNonNullString("ARG_URL"))
                }
            }

            else if (holder is ArticleItemViewHolder) {
                (viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper?)?.data?.get(position)?.let {
                        holder.setArticle(it.viewObject as ArticleData?, isTablet, arguments, shouldShowRelatedNews, arguments.getNonNullString("ARG_URL"))
                }
            }
            else if (holder is AdViewItemHolder) {
                (viewModel.adTargetingListObjectLiveData.value as AdTargetingListObject?)?.let {
                    holder.setAdView(it.toAdRequest())
                }
            }
        }

        override fun getItemCount(): Int {
            // An absent or empty list gives 0 rows.
            return (viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper?)?.data?.size?:0
        }

        override fun getItemViewType(position: Int): Int {
            // A row whose viewType is null is shown as a load-more row and its type is logged.
            return ((viewModel.viewListMeadiatorLiveData.value as ResponseDataWrapper?)?.data?.get(position)?.viewType)
                ?:VIEW_TYPE.LOADING.also {
                Log.d(TAG, "viewtype= $it")
            }
        }
    }
}
