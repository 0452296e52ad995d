/*
 * Loads a category's articles page by page through the region's feed interface and shows them in a
 * compact or card row layout. initApiClient sets up the region and the request interface, and
 * getPostsResponse asks for the current page of the category named by the slug argument. A
 * successful response decides whether more pages exist, filters out articles already seen, appends
 * the rest and advances the page counter. A failure shows a dialog whose Retry button runs the
 * request again. The inherited view is reused with its top view hidden.
 */
package com.tallatia.editorial.pages.catelog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.tallatia.editorial.R;
import com.tallatia.editorial.life.HBUtil;
import com.tallatia.editorial.life.PaginatorTracker;
import com.zensatix.sdk.api.exception.ApiException;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Specialized version of {@link GeneralArticleListFragment} for news feed,
 * which wraps around different functions and adapt into a simple use case
 */
public class PopularNewsFeedFragment extends GeneralArticleListFragment {
    static final String TAG = PopularNewsFeedFragment.class.getSimpleName();
    /**
     * Argument key for the category slug; a bundle passed to B without it makes the request send
     * an empty slug.
     */
    private static final String ARGUMENT_ARTICLE_SLUG = "slug";
    /**
     * Read in onCreateView and used by getArticleListLayout to pick the row layout.
     */
    boolean useCompactLayout;

    public PopularNewsFeedFragment() {
    }

    /**
     * Without arguments getPostsResponse only logs and requests nothing, so the bundle should
     * carry the slug.
     */
    public static PopularNewsFeedFragment B(Bundle args) {
        PopularNewsFeedFragment instance = new PopularNewsFeedFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Hides top_view in the inherited list view, and that inherited view is returned rather
        // than the result of the super call.
        videoListByChannelView.findViewById(R.id.top_view).setVisibility(View.GONE);
        useCompactLayout = UserConfigHelper.with(getActivity()).getUseCompactLayout();
        return videoListByChannelView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * callback of event bus registered in this fragment and its super classes
     */
    @Subscribe
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
    }


    @Override
    protected void initApiClient(Context context) {
        // Any failure while reading the config or setting up the client is only logged, and
        // articleRequestInterface is left as it was.
        try {
            selectedRegion = RegionOption.withKey(UserConfigHelper.with(getActivity()).getContentRegion());
            mobileConfig = MobileConfigCacheManager.with(context).getMobileConfigSet().getMobileConfigByRegion(selectedRegion);
            hbApiClient.setContentRegion(selectedRegion);
            articleRequestInterface = hbApiClient.createFeedInterface();
        } catch (Exception e) {
            Log.e(TAG, "cannot load initial data", e);
        }
        // Placed outside the try so the pagination tracker exists even when setup failed.
        trackerPagerItem = new PaginatorTracker();
    }

    @Override
    protected int getArticleListLayout() {
        // Compact mode wins over device type: compact gives article_list_row on any device;
        // otherwise a tablet gets item_newsfeed_tab and a phone gets item_newsfeed.
        return useCompactLayout ?
                R.layout.article_list_row :
                HBUtil.isTablet(getActivity()) ?
                        R.layout.item_newsfeed_tab : R.layout.item_newsfeed;
    }


    @Override
    protected void getPostsResponse() {

        // No request is made once the activity is gone, since the callbacks and dialogs need it.
        if(!activityIsActive()) {
            return;
        }
        int numberOfArticlesPerRequest = getResources().getInteger(R.integer.num_articles_to_fetch_per_request);
        if (getArguments() != null) {
            String catename = getArguments().getString(ARGUMENT_ARTICLE_SLUG, "");

            try {
                // The call is asynchronous and results arrive in the callback below, possibly
                // after the fragment has left the screen, which is why each branch checks
                // activityIsActive again.
                articleRequestInterface.cate_list(getCurrentPageNum(), numberOfArticlesPerRequest, catename, new Callback<PostsResponse>() {
                    @Override
                    public void success(PostsResponse postsResponse, Response response) {

                        if (activityIsActive()) {
                            Log.d(TAG, "activity is active");
                            if (postsResponse != null) {
                                Log.d(TAG, "postsresponse not null");
                                // more pages can be loaded only while the response has a next link
                                if(postsResponse.getPosts().getLinks().getNext() != null) {
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }


                                // Articles the tracker has already seen are removed before
                                // appending, so overlapping pages add no duplicates; for example,
                                // a page of 10 with 2 known articles appends 8.
                                ArrayList<ArticleData> articleDataList = trackerPagerItem.filterOutExistingArticlesFromPostsObject(postsResponse.getPosts().getArticles());
                                for (int i = 0; i < articleDataList.size(); i++) {
                                    articleList.add(articleDataList.get(i));
                                }
                                trackLoadMore(response);
                                hideAllProgressBar();
                                updateVideoList();
                                // currentPage is advanced only here, after a non-null success, and
                                // never on a failure or a null body.
                                currentPage++;
                            } else {
                                // A null body leaves canLoadMore, the page counter and the
                                // progress bars as they were.
                                Log.d(TAG, "postresponse is null");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "failed to load featured videos", error);

                        if (activityIsActive()) {
                            hideAllProgressBar();
                            DialogBuilder.with(getActivity())
                                    .setPositiveButtonText("Retry")
                                    .setPositiveCallback((dialog, which) -> {
                                        // Retry reruns getPostsResponse from the start, including
                                        // its activity check.
                                        getPostsResponse();
                                    })
                                    .showAlert("Failed to load featured videos.")
                                    .setTitle("ERROR");
                        }
                    }
                });

            } catch (ApiException e) {
                // A synchronous ApiException is handled like a callback failure, except that the
                // progress bars are hidden even when the activity is no longer active.
                hideAllProgressBar();
                Log.e(TAG, "failed to load featured videos", e);
                if (activityIsActive()) {
                    hideAllProgressBar();
                    DialogBuilder.with(getActivity())
                            .setPositiveButtonText("Retry")
                            .setPositiveCallback((dialog, which) -> {
                                getPostsResponse();
                            })
                            .showAlert("Failed to load featured videos.")
                            .setTitle("ERROR");
                }
            }
        } else {
            // With no arguments there is no slug, so nothing is fetched.
            Log.e(TAG, "Bundle is null");
        }
    }

}
