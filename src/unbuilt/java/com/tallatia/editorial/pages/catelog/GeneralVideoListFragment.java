/*
 * Shows a scrolling video feed: a featured-banner pager and a grid of video channels at the top,
 * then pages of articles fetched from the URL in the "data_url" argument, with the fragment's
 * single banner ad placed after each block of articles. onAttach sets up the API client, region
 * config and paginator tracker. onCreateView builds the three adapters, resets the lists through
 * initLoadConfig and requests page 1, and getPostsResponse appends each page to videoList and
 * advances currentPage. Reaching the bottom appends a null placeholder, shown as a loading row,
 * then fetches the next page, while pull-to-refresh starts over from page 1. The adapters read the
 * fragment's lists directly, so every list change has to be followed by a notify call.
 */
package com.tallatia.editorial.pages.catelog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarelix.android.common.articles.models.ArticleShareRequest;
import com.quarelix.android.common.events.ArticleShareEvent;
import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.events.BookmarkRequestEvent;
import com.quarelix.android.common.events.NavigationFragmentStackUpdateEvent;
import com.quarelix.android.common.ui.fragments.BaseNavigationFragment;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.common.views.GeneralVideoListSpacing;
import com.quarelix.android.common.views.ItemSpacingDecoration;
import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.LanguageHelper;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tallatia.editorial.AppConfig;
import com.tallatia.editorial.R;
import com.tallatia.editorial.adInterstitual.ListAd;
import com.tallatia.editorial.ga.Tracker;
import com.tallatia.editorial.life.CommentCountWorker;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.life.HBUtil;
import com.tallatia.editorial.life.PaginatorTracker;
import com.tallatia.editorial.utils.bookmark.BookmarkCache;
import com.zensatix.sdk.api.exception.ApiException;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.Link;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;
import com.zensatix.sdk.api.model.hbeditorial.videos.VideoChannel;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.api.resources.zensatix.feedhost;
import com.zensatix.sdk.clients.HypebaeClient;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Second;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GeneralVideoListFragment extends BaseNavigationFragment {
    static final String TAG = GeneralVideoListFragment.class.getSimpleName();
    /**
     * Bundle key for the feed URL that initApiClient passes to createAPIUniversal; a missing key
     * falls back to an empty string.
     */
    private static final String ARGUMENT_ARTICLE_LIST_URL = "data_url";
    /*
        layout fields
     */
    View videoListFragmentView;
    /**
     * Set by FeaturedViewPagerSectionHolder when the banner row is first created and null until
     * then, which is why onConfigurationChanged checks it.
     */
    ViewPager featuredBannersViewPager;
    RecyclerView baseVideoListRecyclerView;
    RelativeLayout progressLayout;
    SwipeRefreshLayout swipeRefreshLayout;

    /*
    data fields
     */
    ArrayList<ArticleData> featuredVideosList = new ArrayList<>();
    /**
     * Articles in display order; a trailing null entry is the load-more placeholder that
     * getItemViewType reports as a LOADING row.
     */
    ArrayList<ArticleData> videoList = new ArrayList<>();
    /**
     * Same list object that videoChannelAdapter was built with, so it is changed in place with
     * clear and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<VideoChannel> videoChannelsList = new ArrayList<>();
    boolean hasIndicator = false;

    VideoChannelAdapter videoChannelAdapter;
    BaseVideoListAdapter baseVideoListAdapter;
    FeaturedViewPagerAdapter featuredViewPagerAdapter;

    /**
     * Request interface for the feed URL, built in initApiClient; its atPage call drives every
     * page load.
     */
    feedhost articleRequestInterface;
    HypebaeClient hbApiClient;
    RequestManager glideRequestManager;
    HBMobileConfig mobileConfig;
    RegionOption selectedRegion;
    LanguageHelper languageHelper;
    int screenwidth;
    BookmarkCache bookmarkCache;
    /**
     * Adapter position of the last row whose bookmark button was tapped; only the most recent tap
     * is remembered, and onEvent rebinds just that row.
     */
    int bookmarkPosition;
    int numOfColumnsVideoChannels;

    /**
     * True when the last response carried a next link; the scroll listener loads more only while
     * it is set.
     */
    boolean canLoadMore;
    /**
     * One-based number of the next page to request; initLoadConfig resets it and only a successful
     * response increments it, so a retry after a failure asks for the same page.
     */
    int currentPage;
    /**
     * Set when a load-more starts and cleared by hideAllProgressBar; while set, the scroll
     * listener starts no other load and updateArticleList keeps the placeholder.
     */
    boolean isLoading;

    /**
     * Articles in each block before an ad slot; getItemCount also divides by it, so it has to be
     * non-zero.
     */
    int numOfAdBetweenArticles;

    //ad
    AdRequest mAdRequest;
    /**
     * One ad view for the whole fragment, created in onCreateView and moved into whichever ad row
     * holder is created; its pause, resume and destroy follow the fragment's lifecycle.
     */
    AdView adView;

    //paginator
    PaginatorTracker trackerPagerItem;

    /**
     * Creates the fragment with the given arguments, which should carry the feed URL under
     * "data_url" for initApiClient to read once the fragment is attached.
     */
    public static GeneralVideoListFragment B(Bundle arguments) {
        GeneralVideoListFragment fragment = new GeneralVideoListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A second call returns the view built the first time, keeping its lists, adapters and
        // scroll position and sending no new request.
        if (videoListFragmentView != null) {
            return videoListFragmentView;
        }
        Log.d(TAG, "create new fragmentview");

        videoListFragmentView = inflater.inflate(R.layout.video_list_fragment, container, false);
        baseVideoListRecyclerView = (RecyclerView) videoListFragmentView.findViewById(R.id.rv_baselist);
        progressLayout = (RelativeLayout) videoListFragmentView.findViewById(R.id.loading_circle_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) videoListFragmentView.findViewById(R.id.swipe_refresh_layout);
        mAdRequest = new AdRequest.Builder().build();
        adView = ListAd.newAdView(getActivity(), mAdRequest, HBUtil.isTablet(getActivity()),
                HBUtil.isLandscape(getActivity()));
        setAdView();
        // Order matters: this call needs mobileConfig, which initApiClient loaded during onAttach,
        // and initLoadConfig must run after all three adapters exist because it notifies each of
        // them.
        initBaseVideoListRecyclerView();

        initFeaturedBanners();
        initVideoChannels();

        initLoadConfig();

        setSwipeRefreshLayout();

        // Requests page 1, whose response fills the banners, the channels and the first articles.
        getPostsResponse();

        return videoListFragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hbApiClient = HypebaeClient.getInstance(context);
        hbApiClient.setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS);
        bookmarkCache = BookmarkCache.with(context);
        glideRequestManager = Glide.with(context);
        languageHelper = LanguageHelper.with(context).loadDefaultLocaleConfig();
        // Width in pixels used to size the banner pager; onConfigurationChanged recomputes it.
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        Tracker.screen_18(getActivity().getApplication());
        // Runs last so hbApiClient is already set up when the region and feed interface are
        // configured on it.
        initApiClient(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAppBarTitle();
        // Rebinds every row so bookmark icons reflect changes made while the fragment was off the
        // event bus between onStop and onStart.
        baseVideoListAdapter.notifyDataSetChanged();
        adView.resume();
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, resumed after super.onResume and destroyed in
        // onDestroy, so it only runs while the fragment is resumed.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so BookmarkUpdated events reach onEvent only
        // while the fragment is started.
        EBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EBus.getInstance().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        switch (event.getEventType()) {
            case BookmarkUpdated: {
                // bookmarkPosition is the adapter position saved by tappedBookmarkButton, so only
                // that row is rebound.
                baseVideoListAdapter.notifyItemChanged(bookmarkPosition);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.default_image_aspect_ratio, value, false);
        if (featuredBannersViewPager != null) {
            // Banner height is the screen width divided by the default_image_aspect_ratio value,
            // halved in landscape where each page is half width. For example, a width of 1080 px
            // at ratio 1.5 gives 720 px, and 1920 px in landscape gives 1920 / 2 / 1.5 = 640 px.
            featuredBannersViewPager.getLayoutParams().height = HBUtil.isLandscape(getActivity()) ? (int) (screenwidth / 2 / value.getFloat()) : (int) (screenwidth / value.getFloat());
            featuredViewPagerAdapter.notifyDataSetChanged();
            featuredBannersViewPager.requestLayout();
        }

        // Installs a fresh AdViewListener, so the next onAdLoaded applies the scale and margins
        // for the new orientation.
        setAdView();
        // Rebinding lets rows and span sizes follow the new orientation, since the span lookup and
        // row layout choice query orientation and device each time.
        baseVideoListAdapter.notifyDataSetChanged();
        baseVideoListRecyclerView.requestLayout();
        Log.d(TAG, "called onconfigurationchanged");
    }

    protected void initLoadConfig() {
        // Returns paging to page 1, empties all three lists, calls refresh on the paginator
        // tracker before any new page is filtered through it, and redraws every adapter with the
        // empty data.
        currentPage = 1;
        featuredVideosList.clear();
        videoChannelsList.clear();
        videoList.clear();
        trackerPagerItem.refresh();
        featuredViewPagerAdapter.notifyDataSetChanged();
        videoChannelAdapter.notifyDataSetChanged();
        baseVideoListAdapter.notifyDataSetChanged();
    }

    public void initFeaturedBanners() {
        if (!activityIsActive()) {
            return;
        }
        // Created here but attached to a ViewPager only when the banner row holder is created.
        featuredViewPagerAdapter = new FeaturedViewPagerAdapter();
    }

    protected void initVideoChannels() {
        if (!activityIsActive()) {
            return;
        }
        // Channel grid columns are 4 on a tablet and 2 on a phone, and must be set before
        // VideoChannelsSectionViewHolder reads them.
        numOfColumnsVideoChannels = HBUtil.isTablet(getActivity()) ? 4 : 2;
        videoChannelAdapter = new VideoChannelAdapter(videoChannelsList);
    }

    protected void trackLoadMore(Response res) {
        // Only pages after the first count as load-more; getCurrentPageNum still returns the page
        // just fetched because success calls this before incrementing currentPage.
        if (getCurrentPageNum() > 1) {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                Tracker.action_newfeeds_loadmore(getActivity().getApplication(), res.getUrl());
            }
        }
    }

    protected void setSwipeRefreshLayout() {
        swipeRefreshLayout.setEnabled(true);
    }

    protected void initBaseVideoListRecyclerView() {
        if (!activityIsActive()) {
            return;
        }
        // Uses the configured ad interval when it is at least 5 and 10 otherwise, so 3 gives 10
        // and 7 gives 7; this reads mobileConfig, which initApiClient sets.
        numOfAdBetweenArticles = mobileConfig.getAdPerPost() >= 5 ? mobileConfig.getAdPerPost() : 10;
        baseVideoListAdapter = new BaseVideoListAdapter(numOfAdBetweenArticles);
        // Six spans lets a row hold one, two or three cells.
        final GridLayoutManager articleListGridLayoutManager = new GridLayoutManager(getActivity(), 6);
        articleListGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize;
                switch (baseVideoListAdapter.getItemViewType(position)) {
                    case VIEW_TYPES.NORMAL:
                    case VIEW_TYPES.ADVIEW:
                        // Article and ad cells take 2 of 6 spans on a tablet in landscape (three
                        // per row), 3 on a tablet in portrait (two per row) and all 6 on a phone.
                        spanSize = HBUtil.isTablet(getActivity()) ? HBUtil.isLandscape(getActivity()) ? 2 : 3 : 6;
                        break;
                    case VIEW_TYPES.FEATUREDBANNERS:
                        spanSize = 6;
                        break;
                    case VIEW_TYPES.CHANNEL:
                        spanSize = 6;
                        break;
                    case VIEW_TYPES.LOADING:
                        spanSize = 6;
                        break;
                    default:
                        spanSize = -1;
                        break;
                }
                return spanSize;
            }
        });
        baseVideoListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = articleListGridLayoutManager.getItemCount();
                int lastVisibleItem = articleListGridLayoutManager.findLastVisibleItemPosition();
                // Nothing loads more until the first page has arrived.
                if (videoList.size() == 0) {
                    return;
                }
                // A load starts only when the last adapter row is visible, the list cannot scroll
                // further down, no load is running and another page exists. isLoading is set at
                // once so later scroll events in the same gesture start nothing.
                if (totalItemCount - 1 == lastVisibleItem && !isLoading && canLoadMore && !baseVideoListRecyclerView.canScrollVertically(1)) {
                    isLoading = true;
                    // The placeholder is added from a posted runnable, after the scroll callback
                    // has returned. The fetch then waits load_more_delay_ms so the loading row
                    // appears first.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadMoreItemView();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNextPage();
                                }
                            }, getResources().getInteger(R.integer.load_more_delay_ms));
                        }
                    });
                }
            }
        });

        RecyclerView.ItemAnimator animator = baseVideoListRecyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it, as when a bookmark icon is refreshed.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and refetches; hideAllProgressBar stops the
                // spinner when the response or failure arrives.
                initLoadConfig();
                getPostsResponse();
            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.teal_600));

        if (HBUtil.isTablet(getActivity())) {
            baseVideoListRecyclerView.setBackgroundColor(Color.parseColor("#ecebf3"));

            // On tablets the spacing decoration is given the number of header rows that come
            // before the articles.
            baseVideoListRecyclerView.addItemDecoration(new GeneralVideoListSpacing((int) (getResources().getDimension(R.dimen.article_item_spacing)),
                    itemCountBeforeArticle()));
        }
        baseVideoListRecyclerView.requestLayout();
        baseVideoListRecyclerView.setLayoutManager(articleListGridLayoutManager);
        baseVideoListRecyclerView.setAdapter(baseVideoListAdapter);
    }

    protected void setAdView() {
        // Makes a new listener on each call; this runs on creation and again on every
        // configuration change.
        adView.setAdListener(new AdViewListener(this));
    }

    protected void loadNextPage() {
        // Fetches currentPage, which the last successful response already advanced.
        getPostsResponse();
    }

    protected int getCurrentPageNum() {
        return currentPage;
    }

    protected void getPostsResponse() {
        if (!activityIsActive()) {
            return;
        }
        // This value is the page size from a resource; the page number passed is
        // getCurrentPageNum().
        int page = getResources().getInteger(R.integer.num_articles_to_fetch_per_request);
        try {
            articleRequestInterface.atPage(getCurrentPageNum(), page, new Callback<PostsResponse>() {
                @Override
                public void success(PostsResponse postsResponse, Response response) {
                    // The response can arrive after the user has left, and nothing is touched
                    // then.
                    if (!activityIsActive()) {
                        return;
                    }
                    if (postsResponse != null) {
                        // A next link means another page exists, and its absence stops the scroll
                        // listener from loading more.
                        if (postsResponse.getPosts().getLinks().getNext() != null) {
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                        }
                        // Banners and channels come only with page 1 and replace the earlier ones.
                        // The channel adapter is not notified here but later, when
                        // updateArticleList rebinds the CHANNEL row and setVideoChannels runs.
                        if (getCurrentPageNum() == 1) {
                            featuredVideosList.clear();
                            featuredVideosList.addAll(postsResponse.getFeaturedVideos());
                            featuredViewPagerAdapter.notifyDataSetChanged();

                            videoChannelsList.clear();
                            videoChannelsList.addAll(postsResponse.getVideoChannels());
                        }
                        //paginator
                        ArrayList<ArticleData> filteredList = trackerPagerItem.filterOutExistingArticlesFromPostsObject(postsResponse.getPosts().getArticles());
                        // The page's articles go through trackerPagerItem's filter first, and only
                        // the returned ones are appended.
                        for (int i = 0; i < filteredList.size(); i++) {
                            videoList.add(filteredList.get(i));
                        }

                        trackLoadMore(response);
                        // hideAllProgressBar clears isLoading before updateArticleList runs, so
                        // the load-more placeholder is removed in the same pass; swapping the two
                        // calls would leave the loading row in the list.
                        hideAllProgressBar();

                        updateArticleList();

                        // Advanced only after a page is applied, so a failed request is retried
                        // with the same page.
                        currentPage++;
                    } else {
                        Log.d(TAG, "postresponse is null");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the spinner stops, updateArticleList drops the placeholder, and
                    // Retry calls getPostsResponse again for the same page.
                    Log.d(TAG, "failed to load featured videos", error);
                    if (activityIsActive()) {
                        hideAllProgressBar();
                        updateArticleList();
                        DialogBuilder.with(getActivity())
                                .setPositiveButtonText("Retry")
                                .setPositiveCallback((dialog, which) -> {
                                    getPostsResponse();
                                }).showAlert("Failed to load featured videos.")
                                .setTitle("ERROR");
                    }
                }
            });
        } catch (ApiException ex) {
            // Handles an ApiException thrown synchronously by atPage with the same Retry dialog as
            // the failure callback.
            hideAllProgressBar();
            Log.e(TAG, "failed to load featured videos", ex);
            if (activityIsActive()) {
                hideAllProgressBar();
                DialogBuilder.with(getActivity())
                        .setPositiveButtonText("Retry")
                        .setPositiveCallback((dialog, which) -> {
                            getPostsResponse();
                        }).showAlert("Failed to load featured videos.")
                        .setTitle("ERROR");
            }
        }
    }

    protected void showLoadMoreItemView() {
        // null marks the loading row, and because isLoading is already true, updateArticleList
        // keeps it.
        videoList.add(null);
        updateArticleList();
        // Scrolls one row past the last visible one so the loading row comes into view; the cast
        // holds because GridLayoutManager extends LinearLayoutManager.
        baseVideoListRecyclerView.smoothScrollToPosition(((LinearLayoutManager) baseVideoListRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1);
    }

    protected void removeLoadMoreLayout() {
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // checked.
        for (int i = videoList.size() - 1; i >= 0; i--) {
            if (videoList.get(i) == null) {
                videoList.remove(i);
                baseVideoListAdapter.notifyItemRemoved(i);
            }
        }
    }

    protected void hideAllProgressBar() {
        // Clearing isLoading re-enables load-more and lets the next updateArticleList remove the
        // placeholder.
        isLoading = false;
        progressLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void initApiClient(Context context) {
        try {
            // The user's content-region setting selects both the mobile config and the client's
            // content region.
            selectedRegion = RegionOption.withKey(UserConfigHelper.with(getActivity()).getContentRegion());
            mobileConfig = MobileConfigCacheManager.with(context).getMobileConfigSet().getMobileConfigByRegion(selectedRegion);
            hbApiClient.setContentRegion(selectedRegion);

            if (getArguments() != null) {
                // Builds the request interface for the feed URL taken from the arguments.
                articleRequestInterface = hbApiClient.createAPIUniversal(getArguments().getString(ARGUMENT_ARTICLE_LIST_URL, ""));
            } else {
                Log.e(TAG, "Bundle is null");
            }
        } catch (Exception e) {
            // Any failure is only logged, leaving mobileConfig or articleRequestInterface unset;
            // trackerPagerItem is still created after the try block.
            Log.e(TAG, "cannot load initial data", e);
        }
        //paginator
        trackerPagerItem = new PaginatorTracker();
    }

    protected void updateVideoChannels() {
        videoChannelAdapter.notifyDataSetChanged();
    }

    protected void updateArticleList() {
        // While a load-more is running the placeholder stays, and otherwise every null entry is
        // removed before rebinding.
        if (!isLoading) {
            removeLoadMoreLayout();
        }
        baseVideoListAdapter.notifyDataSetChanged();
    }

    protected void updateAppBarTitle() {
        EBus.getInstance().post(new NavigationFragmentStackUpdateEvent(getString(R.string.videos)));
    }

    /*
        view type, items placed before the articles
     */

    protected int getViewType() {
        // Row type reported for adapter position 1, which is the channel section here.
        return VIEW_TYPES.CHANNEL;
    }

    protected int itemCountBeforeArticle() {
        // Number of header rows before the first article: the banner pager at 0 and the channel
        // section at 1.
        return 2;
    }

    protected int getArticleListLayout() {
        // Tablets and phones use different row layouts, and ArticleItemViewHolder tolerates
        // play_button being absent from the inflated one.
        return HBUtil.isTablet(getActivity()) ? R.layout.item_grid_video_tab : R.layout.item_grid_video;
    }

    public RecyclerView.ViewHolder getFeaturedBannersSectionViewHolder() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        // The RecyclerView's parent supplies only layout params, and because attachToRoot is false
        // the view is not added to it.
        return new FeaturedViewPagerSectionHolder(inflater.inflate(R.layout.basic_viewpager, (ViewGroup) baseVideoListRecyclerView.getParent(), false));
    }

    /*
        calculate position of items
     */
    protected int getActualPosition(int adapterPosition, int numOfAdBetweenArticles) {
        // Maps an offset after the header rows to a videoList index by subtracting the ad slots
        // before it. With n = 10, offsets 0 to 9 are items 0 to 9, offset 10 is an ad, and offset
        // 22 gives 22 - 22 / 11 = 20. Offsets up to n, and every offset while the list is empty,
        // pass through unchanged.
        if (videoList.size() > 0) {
            if (numOfAdBetweenArticles != 0 && adapterPosition > numOfAdBetweenArticles) {
                return adapterPosition - (adapterPosition / (numOfAdBetweenArticles + 1));
            }
        }
        return adapterPosition;
    }

    /**
     * Maps a list index to an offset after the header rows; with n = 10, index 20 gives 11 * 20 /
     * 10 = 22, which getActualPosition maps back to 20.
     */
    protected int getAdapterPosition(int position, int numOfAdBetweenArticles) {
        if (videoList.size() > 0) {
            if (numOfAdBetweenArticles != 0 && position > numOfAdBetweenArticles) {
                return (numOfAdBetweenArticles + 1) * position / numOfAdBetweenArticles;
            }
        }
        return position;
    }

    /*
        helper method
     */

    protected String getFormattedTime(final String postUpdatedTimeString) {
        PrettyTime p = new PrettyTime();
        final String ISO_FORMAT5 = "yyyy-MM-dd'T'HH:mm:ssZ";
        // Pattern Z reads offsets such as -0500, and the fixed US English locale keeps parsing
        // independent of the device language.
        SimpleDateFormat parsedTimeStamp = new SimpleDateFormat(ISO_FORMAT5, new Locale("en", "US"));
        // Takes the last five characters as the offset text. A string shorter than five characters
        // throws StringIndexOutOfBoundsException here, which the ParseException handler below does
        // not catch.
        String zone = postUpdatedTimeString.substring(postUpdatedTimeString.length() - 5);
        if (zone.equalsIgnoreCase("-0400")) {
            parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("America/Santiago"));
        } else if (zone.equalsIgnoreCase("-0500")) {
            parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
        }
        Date parsedDate;
        try {
            parsedDate = parsedTimeStamp.parse(postUpdatedTimeString);
        } catch (ParseException ex) {
            Log.e(TAG, "failed to parse date", ex);
            Crashlytics.log(Log.ERROR, TAG, String.format("failed to parse date: %s", postUpdatedTimeString));
            Crashlytics.logException(ex);
            // A date that cannot be parsed is reported to Crashlytics, and the row shows an empty
            // timestamp.
            return "";
        }

        // Whole seconds since the post time; a time in the future gives a negative value and so
        // takes the relative branch.
        long elapsedTimeInSec = (new Date().getTime() - parsedDate.getTime()) / 1000;

        int oneDayInSec = 60 * 60 * 24;

        String s;
        // A post a day or more old (86,400 s) shows the device's medium date format; anything
        // newer gets a short relative label.
        if (elapsedTimeInSec >= oneDayInSec) {
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(getContext());
            s = dateFormat.format(parsedDate);
        } else {
            // PrettyTime gives a negative quantity for past times, so the quantity is negated: a
            // post 5 minutes old shows "5 m". Any unit other than seconds or minutes is labelled
            // as hours.
            Duration d = p.approximateDuration(parsedDate);
            if (d.getUnit() instanceof Second) {
                s = String.format("%d s", -d.getQuantity());
            } else if (d.getUnit() instanceof Minute) {
                s = String.format("%d m", -d.getQuantity());
            } else {
                s = String.format("%d h", -d.getQuantity());
            }
        }
        return s;
    }

    protected void tappedItemView(ArticleData article) {
        Activity activity = getActivity();
        // A row can be tapped after the fragment is detached, and then nothing opens.
        if (activity == null) {
            Log.e(TAG, "activity is null; ignore row tapping");
            return;
        }
        // When HBUtil.linkSpliter accepts the self link the article opens in the app, otherwise
        // the link goes to HBUtil.openOtherUri; each path logs its own Tracker event.
        if (HBUtil.linkSpliter(activity, article.get_links().getSelf())) {
            Crashlytics.log(Log.ERROR, TAG, String.format("article title \"%s\" with link %s", article.getTitle(), article.get_links().getSelf()));
            HBUtil.showArticle(article.get_links().getSelf(), activity);
            Tracker.action_click_feed(activity.getApplication(), article.getTitle());
        } else {
            HBUtil.openOtherUri(article.get_links().getSelf(), activity);
            Tracker.action_newfeed_browser(activity.getApplication(), article.get_links().getSelf());
        }
    }

    protected void tappedBookmarkButton(ArticleData article, int position) {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore bookmark button tapping");
            return;
        }

        // The request carries only the blog and post ids, and the subscriber to
        // BookmarkRequestEvent does the bookmarking. onEvent refreshes the row when a
        // BookmarkUpdated event arrives.
        BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.setBlogId(article.getBlogId());
        bookmarkRequest.setPostId(article.getId());

        EBus.getInstance().post(new BookmarkRequestEvent(bookmarkRequest));

        bookmarkPosition = position;
    }

    protected void tappedShareButton(ArticleData article) {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore share button tapping");
            return;
        }
        ArticleShareRequest shareRequest = new ArticleShareRequest();
        shareRequest.setTitle(article.getTitle());
        shareRequest.setUrl(article.get_links().getSelf());
        // Sharing is done by whichever subscriber handles ArticleShareEvent; the fragment only
        // sends the title and self link.
        EBus.getInstance().post(new ArticleShareEvent(shareRequest));
    }

    /*
       internal class, item view holders, adapter
     */
    protected class BaseVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lays out header rows, articles, ad slots and the loading row over one flat range of
         * positions. This interval is copied at construction and used by getItemCount,
         * getItemViewType and the position mapping alike.
         */
        int numOfAdBetweenArticles;

        public BaseVideoListAdapter(int numOfAdBetweenArticles) {
            this.numOfAdBetweenArticles = numOfAdBetweenArticles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
            switch (viewType) {
                case VIEW_TYPES.NORMAL:
                    holder = new ArticleItemViewHolder(inflater.inflate(getArticleListLayout(), parent, false));
                    break;
                case VIEW_TYPES.ADVIEW:
                    // Ad holders are never recycled, and each one takes the single adView from its
                    // previous parent in its constructor, so the ad shows in the ad slot created
                    // most recently.
                    holder = HBUtil.isTablet(getActivity()) ? new AdViewItemHolder(inflater.inflate(R.layout.video_list_adholder_tab, parent, false))
                            : new AdViewItemHolder(inflater.inflate(R.layout.video_list_adholder, parent, false));
                    holder.setIsRecyclable(false);
                    break;
                case VIEW_TYPES.LOADING:
                    holder = new LoadMoreItemViewHolder(inflater.inflate(R.layout.loadmore_layout, parent, false));
                    break;
                case VIEW_TYPES.FEATUREDBANNERS: {
                    holder = getFeaturedBannersSectionViewHolder();
                    break;
                }
                case VIEW_TYPES.CHANNEL:
                    holder = new VideoChannelsSectionViewHolder(inflater.inflate(R.layout.video_list_channel_section, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case VIEW_TYPES.NORMAL:
                    ArticleItemViewHolder articleItemViewHolder = (ArticleItemViewHolder) holder;
                    if (videoList != null && videoList.size() != 0) {
                        // Subtracting the two header rows gives the offset, which
                        // getActualPosition turns into a videoList index.
                        articleItemViewHolder.setArticle(videoList.get(getActualPosition(position - itemCountBeforeArticle(), numOfAdBetweenArticles)), position);
                    }
                    break;
                // The banner pager is wired up in its holder's constructor and refreshed through
                // featuredViewPagerAdapter, so binding this row sets nothing.
                case VIEW_TYPES.FEATUREDBANNERS:
                    if (holder instanceof FeaturedViewPagerSectionHolder) {
                        FeaturedViewPagerSectionHolder holderfv = (FeaturedViewPagerSectionHolder) holder;
                    }
                    break;
                case VIEW_TYPES.CHANNEL: {
                    VideoChannelsSectionViewHolder videoChannelsSectionViewHolder = (VideoChannelsSectionViewHolder) holder;
                    videoChannelsSectionViewHolder.setVideoChannels(videoChannelsList);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A trailing placeholder still counts as a row but not toward ad slots. With n = 10,
            // 20 articles plus the placeholder give 21 + 20 / 10 + 2 = 25 rows, the last one being
            // the loading row after the second ad slot.
            int realCount = videoList.size();
            if (realCount > 0 && videoList.get(realCount - 1) == null) {
                realCount--;
            }
            return videoList.size() + realCount / numOfAdBetweenArticles + itemCountBeforeArticle();
        }

        @Override
        public int getItemViewType(int position) {
            // Offsets n, 2n+1, 3n+2 and so on after the headers are ad slots when the article
            // before them is real; for n = 10 these are adapter positions 12, 23 and 34. This test
            // can come before the header checks because positions 0 and 1 give negative offsets.
            if ((position - itemCountBeforeArticle()) % (numOfAdBetweenArticles + 1) == numOfAdBetweenArticles && videoList.get(getActualPosition(position - itemCountBeforeArticle() - 1, numOfAdBetweenArticles)) != null) {
                return VIEW_TYPES.ADVIEW;
            } else if (position == 0) {
                return VIEW_TYPES.FEATUREDBANNERS;
            } else if (position == 1) {
                return getViewType();
            } else if (videoList.get(getActualPosition(position - itemCountBeforeArticle(), numOfAdBetweenArticles)) == null) {
                return VIEW_TYPES.LOADING;
            } else {
                return VIEW_TYPES.NORMAL;
            }
        }
    }

    /**
     * Row for one article; setArticle refills it on every bind, because holders are reused for
     * other articles.
     */
    protected class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImageView;
        TextView categoryLabel;
        TextView titleLabel;
        TextView timestampLabel;
        ImageView numCommentsIcon;
        TextView numCommentsLabel;
        ImageButton playButton;
        ImageButton shareButton;
        ImageButton bookmarkButton;

        ArticleData article;
        int position;

        public ArticleItemViewHolder(final View itemView) {
            super(itemView);

            thumbnailImageView = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            categoryLabel = (TextView) itemView.findViewById(R.id.category_label);
            titleLabel = (TextView) itemView.findViewById(R.id.article_title_label);
            timestampLabel = (TextView) itemView.findViewById(R.id.article_timestamp_label);
            numCommentsIcon = (ImageView) itemView.findViewById(R.id.article_num_comments_icon);
            numCommentsLabel = (TextView) itemView.findViewById(R.id.article_num_comments_label);

            // play_button may be missing from the inflated layout, in which case playButton stays
            // null.
            if (itemView.findViewById(R.id.play_button) != null) {
                playButton = (ImageButton) itemView.findViewById(R.id.play_button);
            }

            shareButton = (ImageButton) itemView.findViewById(R.id.share_button);
            bookmarkButton = (ImageButton) itemView.findViewById(R.id.bookmark_button);

            if (HBUtil.isTablet(getActivity())) {
                // Tablet rows hide the divider, and the tablet list gets a spacing item decoration
                // instead.
                itemView.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }

        void setArticle(final ArticleData article, final int position) {
            this.article = article;
            this.position = position;

            categoryLabel.setText(article.getCate());
            titleLabel.setText(article.getTitle());
            // Category colour depends on the isZensaTix flag; before API 23 the older getColor
            // overload without a theme is used.
            if (AppConfig.isZensaTix) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    categoryLabel.setTextColor(getResources().getColor(R.color.primary_pref_v2));
                } else {
                    categoryLabel.setTextColor(getResources().getColor(R.color.primary_pref_v2, null));
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    categoryLabel.setTextColor(getResources().getColor(R.color.hypebae_primary_pref));
                } else {
                    categoryLabel.setTextColor(getResources().getColor(R.color.hypebae_primary_pref, null));
                }
                // Builds without the isZensaTix flag also give the title a semibold font loaded
                // from assets on each bind.
                Typeface semibold = Typeface.createFromAsset(getContext().getAssets(), "fonts/JosefinSans-SemiBold.ttf");
                titleLabel.setTypeface(semibold);
            }

            timestampLabel.setText(getFormattedTime(article.getDate()));

            // Resets the count so a reused row never shows the previous article's number before
            // CommentCountWorker, which receives this label, runs.
            numCommentsLabel.setText("0");

            if (AppConfig.appAllowLogin) {
                // The bookmark icon shows whether the cache holds an entry for this article, and
                // without login support the button is hidden.
                bookmarkButton.setImageResource(bookmarkCache.exists(new BookmarkEntry(article)) ? R.drawable.article_list_bookmark_on : R.drawable.article_list_bookmark_off);
            } else {
                bookmarkButton.setVisibility(View.GONE);
            }
            if (article._links.getThumbnail() != null) {
                // A ".gif" anywhere in the URL switches to animated loading at low priority, while
                // other images load at normal priority; both keep the source on disk and show the
                // placeholder while loading or on error.
                if (article._links.getThumbnail().contains(".gif")) {
                    glideRequestManager
                            .load(article.get_links().getThumbnail())
                            .asGif()
                            .priority(Priority.LOW)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_teaser_placeholder)
                            .error(R.drawable.ic_teaser_placeholder)
                            .into(thumbnailImageView);
                } else {
                    glideRequestManager
                            .load(article.get_links().getThumbnail())
                            .priority(Priority.NORMAL)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_teaser_placeholder)
                            .error(R.drawable.ic_teaser_placeholder)
                            .into(thumbnailImageView);
                }
            } else {
                Log.e(TAG, "failed to load thumbnail image: getThumbnail() returns null");
            }

            // The comment count is shown only when the article allows comments, the region is not
            // East Asian and the app is the ZensaTix build.
            boolean allowComment = article.allowComment() && !selectedRegion.isEastAsianRegion() && AppConfig.isZensaTix;
            //only show the number of comments in hebe
            setNumCommentsVisible(allowComment);
            if (allowComment) {
                try {
                    // The worker gets the label to fill, and an IllegalStateException from it is
                    // only logged.
                    CommentCountWorker.newInstance(getActivity(), article, numCommentsLabel, hbApiClient);
                } catch (IllegalStateException ex) {
                    Log.e(TAG, "failed to load disqus comments count", ex);
                }
            }

            // Listeners are replaced on each bind so they capture this row's article and position.
            itemView.setOnClickListener((v) -> {
                tappedItemView(article);
            });
            if (itemView.findViewById(R.id.play_button) != null) {
                playButton.setOnClickListener((v) -> {
                    tappedItemView(article);
                });
            }
            if (article._embedded.isDisableSharing()) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setOnClickListener((v) -> {
                    tappedShareButton(article);
                });
            }
            bookmarkButton.setOnClickListener((v) -> {
                tappedBookmarkButton(article, position);
            });
        }

        void setNumCommentsVisible(boolean isVisible) {
            if (isVisible) {
                numCommentsIcon.setVisibility(View.VISIBLE);
                numCommentsLabel.setVisibility(View.VISIBLE);
            } else {
                numCommentsIcon.setVisibility(View.GONE);
                numCommentsLabel.setVisibility(View.GONE);
            }
        }
    }

    protected class LoadMoreItemViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for an ad slot that moves the fragment's single adView into its inner layout.
     */
    protected class AdViewItemHolder extends RecyclerView.ViewHolder {
        LinearLayout adView_innerLayout;
        RelativeLayout video_list_adholder;

        public AdViewItemHolder(View itemView) {
            super(itemView);
            video_list_adholder = (RelativeLayout) itemView.findViewById(R.id.video_list_adholder);
            adView_innerLayout = (LinearLayout) itemView.findViewById(R.id.adview_inner_holder);
            // A view can have only one parent, so the ad is first detached by clearing its current
            // parent, which removes every child of that parent, not only the ad.
            if (adView.getParent() != null && ((ViewGroup)adView.getParent()).getChildCount() > 0) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }
            adView_innerLayout.addView(adView);
        }
    }

    protected class VideoChannelsSectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView videoChannelsRecyclerView;

        public VideoChannelsSectionViewHolder(View itemView) {
            super(itemView);
            videoChannelsRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_videochannels);
            // Nested grid with numOfColumnsVideoChannels columns, which initVideoChannels sets
            // before any holder is created.
            GridLayoutManager videoChannelGridLayoutManager = new GridLayoutManager(
                    getActivity(),
                    numOfColumnsVideoChannels
            );

            ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration((int) getResources().getDimension(R.dimen.videochannel_grid_itemspacing), numOfColumnsVideoChannels);

            if (HBUtil.isTablet(getActivity())) {
                itemView.setBackgroundColor(Color.parseColor("#ecebf3"));
                videoChannelsRecyclerView.setBackgroundColor(Color.parseColor("#ecebf3"));

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoChannelsRecyclerView.getLayoutParams();
                params.setMargins((int) getResources().getDimension(R.dimen.videochannel_grid_itemspacing), 0, (int) getResources().getDimension(R.dimen.videochannel_grid_itemspacing), 0);
                videoChannelsRecyclerView.setLayoutParams(params);
            }
            videoChannelsRecyclerView.addItemDecoration(itemSpacingDecoration);
            videoChannelsRecyclerView.setLayoutManager(videoChannelGridLayoutManager);
            videoChannelsRecyclerView.setHasFixedSize(true);
            // Nested scrolling is off so vertical drags scroll the outer article list.
            videoChannelsRecyclerView.setNestedScrollingEnabled(false);
            // Every channel section holder shares videoChannelAdapter, which shows whatever
            // videoChannelsList currently holds.
            videoChannelsRecyclerView.setAdapter(videoChannelAdapter);
        }

        public void setVideoChannels(ArrayList<VideoChannel> videoChannels) {
            // onBindViewHolder passes the fragment's own list, so the assignment keeps the same
            // object, and the notify makes the nested grid redraw.
            videoChannelsList = videoChannels;
            updateVideoChannels();
        }
    }

    /**
     * Adapter over the list given at construction; it keeps that reference and so sees in-place
     * changes to videoChannelsList.
     */
    protected class VideoChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<VideoChannel> videoChannels;

        public VideoChannelAdapter(ArrayList<VideoChannel> videoChannels) {
            this.videoChannels = videoChannels;
        }

        @Override
        public VideoChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
            View itemVideoChannelView = inflater.inflate(R.layout.item_video_channel, parent, false);
            VideoChannelViewHolder videoChannelViewHolder = new VideoChannelViewHolder(itemVideoChannelView);
            return videoChannelViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoChannelViewHolder videoChannelViewHolder = (VideoChannelViewHolder) holder;
            videoChannelViewHolder.setVideoChannel(videoChannels.get(position));
        }

        @Override
        public int getItemCount() {
            return videoChannels.size();
        }

        class VideoChannelViewHolder extends RecyclerView.ViewHolder {
            ImageView videoChannelImageView;
            TextView videoChannelDisplayTextView;
            VideoChannel videoChannel;

            VideoChannelViewHolder(View itemView) {
                super(itemView);
                videoChannelImageView = (ImageView) itemView.findViewById(R.id.iv_channelimage);
                videoChannelDisplayTextView = (TextView) itemView.findViewById(R.id.tv_display);
            }

            void setVideoChannel(VideoChannel videoChannel) {
                if (!activityIsActive()) {
                    return;
                }
                this.videoChannel = videoChannel;
                videoChannelDisplayTextView.setText(videoChannel.getDisplay());
                glideRequestManager
                        .load(videoChannel.getImage())
                        .priority(Priority.NORMAL)
                        .fitCenter()
                        .into(videoChannelImageView);
                // Tapping a channel opens a GeneralArticleListFragment for the channel URL and
                // posts the channel name in a NavigationFragmentStackUpdateEvent, as
                // updateAppBarTitle does for the fragment's own title.
                itemView.setOnClickListener((v) -> {
                    GeneralArticleListFragment videoChannelFragment = GeneralArticleListFragment.B(B.createBundleForUrl(videoChannel.getUrl()));
                    presentFragment(videoChannelFragment);
                    EBus.getInstance().post(new NavigationFragmentStackUpdateEvent(videoChannel.getDisplay()));
                });
            }
        }
    }

    /**
     * Banner row holder; it stores its ViewPager in featuredBannersViewPager so
     * onConfigurationChanged can resize it later, using the same height formula as here.
     */
    protected class FeaturedViewPagerSectionHolder extends RecyclerView.ViewHolder {
        public FeaturedViewPagerSectionHolder(View itemView) {
            super(itemView);
            featuredBannersViewPager = (ViewPager) itemView.findViewById(R.id.vp_basic);
            TypedValue value = new TypedValue();
            getResources().getValue(R.dimen.default_image_aspect_ratio, value, false);
            featuredBannersViewPager.getLayoutParams().height = HBUtil.isLandscape(getActivity()) ? (int) (screenwidth / 2 / value.getFloat()) : (int) (screenwidth / value.getFloat());
            featuredBannersViewPager.setAdapter(featuredViewPagerAdapter);
        }
    }

    /**
     * Pager adapter over featuredVideosList, which it reads at instantiateItem time.
     */
    protected class FeaturedViewPagerAdapter extends PagerAdapter {
        public FeaturedViewPagerAdapter() {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_feature_banners, container, false);
            FeaturedBannersItemViewHolder featuredBannersItemViewHolder = new FeaturedBannersItemViewHolder(view);
            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity and destroyItem removes.
            View itemFeaturedVideoView = featuredBannersItemViewHolder.setFeaturedBannersItem(featuredVideosList.get(position));
            container.addView(itemFeaturedVideoView);
            return itemFeaturedVideoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return featuredVideosList.size();
        }

        @Override
        public float getPageWidth(int position) {
            // In landscape each page is half the pager width, so two banners show side by side.
            return HBUtil.isLandscape(getActivity()) ? 0.5f : super.getPageWidth(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so new page-1 banners or a new orientation are redrawn.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Binds one banner page; instantiateItem makes a new instance for each page.
         */
        class FeaturedBannersItemViewHolder {
            View itemView;
            TextView featuredVideoTitleTextView;
            TextView featuredVideoCatnameTextView;
            ImageView featuredVideoImageView;
            LinearLayout featuredVideoTextLayout;
            View gradientfilter;
            RelativeLayout featuredBannerLayout;
            View.OnLayoutChangeListener featuredVideoTextLayoutListener;

            public FeaturedBannersItemViewHolder(View itemView) {
                this.itemView = itemView;
                featuredVideoTitleTextView = (TextView) itemView.findViewById(R.id.tv_featuredvideo_title);
                featuredVideoCatnameTextView = (TextView) itemView.findViewById(R.id.tv_featuredvideo_catname);
                featuredVideoImageView = (ImageView) itemView.findViewById(R.id.iv_featuredVideo);
                gradientfilter = (View) itemView.findViewById(R.id.gradientfilter);
                featuredVideoTextLayout = (LinearLayout) itemView.findViewById(R.id.featuredvideotext);
                featuredBannerLayout = (RelativeLayout) itemView.findViewById(R.id.item_featuredbanner_layout);
            }

            public View setFeaturedBannersItem(ArticleData articleData) {
                featuredVideoTitleTextView.setText(articleData.getTitle());
                if (articleData.get_links().getCategories() != null) {
                    // Shows the name of the first category link only.
                    featuredVideoCatnameTextView.setText(((Link) articleData.get_links().getCategories().get(0)).getName());
                } else {
                    Log.d(TAG, "article data getcategories is null");
                }
                // Tablets load the large thumbnail URL and phones the normal one, but the ".gif"
                // check looks at the normal thumbnail URL in both cases.
                if (articleData._links.getThumbnail().contains(".gif")) {
                    glideRequestManager
                            .load(HBUtil.isTablet(getActivity()) ? articleData.get_links().getLargeThumbnail().getUrl() : articleData.get_links().getThumbnail())
                            .asGif()
                            .priority(Priority.LOW)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(featuredVideoImageView);
                } else {
                    glideRequestManager
                            .load(HBUtil.isTablet(getActivity()) ? articleData.get_links().getLargeThumbnail().getUrl() : articleData.get_links().getThumbnail())
                            .asBitmap()
                            .priority(Priority.NORMAL)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(featuredVideoImageView);
                }
                // The listener is added only while the activity is alive, and it checks again on
                // each layout because it can fire after the activity is gone.
                if (activityIsActive()) {
                    featuredVideoTextLayoutListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int layoutHeight = v.getMeasuredHeight();
                            if (activityIsActive()) {
                                // Gradient height is the text block's measured height plus
                                // featurebanner_gradient_filter_padding, so 120 px of text and 40
                                // px of padding give 160 px, and the gradient grows as the title
                                // wraps to more lines.
                                gradientfilter.getLayoutParams().height = (int) getResources().getDimension(R.dimen.featurebanner_gradient_filter_padding) + layoutHeight;
                            }
                        }
                    };
                    featuredVideoTextLayout.addOnLayoutChangeListener(featuredVideoTextLayoutListener);
                }
                itemView.setOnClickListener((v) -> {
                    tappedItemView(articleData);
                });
                return itemView;
            }
        }
    }

    /*
        view types of the video list
     */
    public static class VIEW_TYPES {
        /**
         * Row types returned by getItemViewType; the span lookup and onCreateViewHolder switch on
         * the same values.
         */
        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FEATUREDBANNERS = 3;
        static final int CHANNEL = 4;

    }
}
