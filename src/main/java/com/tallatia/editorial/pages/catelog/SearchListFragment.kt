/*
 * Shows search results as a paged article list. triggerSearch stores the query, shows the loading
 * spinners and asks for the first page. Page 1 goes to the search endpoint with its own callback,
 * and later pages go to the posts endpoint with the inherited callback, using the next-page URL
 * saved from the last response. The first-page callback sets the paging state, shows or hides the
 * no-result view, stores ad targeting and appends the filtered articles. Both error paths offer a
 * retry that calls getPostResponse again.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.quarelix.android.common.views.CustomDialog
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.ResponsePostFromSearch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchListFragment : GeneralArticleListFragment() {
    /**
     * Null until triggerSearch runs; while it is null, getPostResponse sends nothing.
     */
    private var query: String? = null
    /**
     * URL of the last successful first-page search request; empty until then, and reported as the
     * third analytics source.
     */
    private var firstPageUrl: String = ""

    override val articleListLayout: Int
        get() = if (isTablet) R.layout.item_newsfeed_tab else R.layout.item_newsfeed_compact

    fun triggerSearch(query: String?) {
        this.query = query
        initLoadingConfig()
        view?.findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)?.visibility = View.VISIBLE

        getPostResponse()
    }

    override fun getPostResponse() {
        // A request is sent only when the query, activity and arguments are all non-null.
        query?.let { query ->
            val numArticlesPerRequest: Int = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            activity?.let {
                arguments?.let { arguments ->
                    if (currentPage == 1) {
                        zensatixClient.getSearchResponse(mobileConfig.serviceEndpoints.searchUrl, query, numArticlesPerRequest).enqueue(getFirstPageCallback())
                    } else {
                        zensatixClient.getPostsResponse(nextPageUrl, numArticlesPerRequest, callback)
                    }
                }
            }
        }
    }

    protected fun getFirstPageCallback(): Callback<ResponsePostFromSearch> {
        return object : Callback<ResponsePostFromSearch> {
            override fun onResponse(call: Call<ResponsePostFromSearch>, response: Response<ResponsePostFromSearch>) {
                // The spinners are hidden, and Retry reruns getPostResponse with the same query
                // and page.
                if (!response.isSuccessful) {
                    // Handle failed response
                    hideAllProgressBar()
                    activity?.let {
                        CustomDialog(it)
                            .setPositiveButtonText(R.string.retry)
                            .withPositiveAction { getPostResponse() }
                            .show("ERROR", "Failed to search")
                    }

                    return
                }

                activity?.let { activity ->
                    firstPageUrl = call.request().url.toString()
                    response.body()?.let { it ->
                        if (it.posts.links.next != null) {
                            canLoadMore = true
                            nextPageUrl = it.posts.links.next.url
                        } else {
                            canLoadMore = false
                        }

                        // An empty result shows the no-result view and leaves the page number
                        // unchanged.
                        if (it.posts.articles.size == 0) {
                            baseFragmentView!!.findViewById<View>(com.hypebae.editorial.R.id.no_result).visibility = View.VISIBLE
                        } else {
                            // The feed shows ads only when the response asks for them and the
                            // config enables them; targeting is stored only from page 1.
                            it.adTargetingListObject?.showAd?.let { showAd ->
                                shouldShowFeedAd = showAd && mobileConfig.isEnableAd
                                if (currentPage == 1 && shouldShowFeedAd) {
                                    adTargetingListObject = it.adTargetingListObject
                                }
                            }

                            // The adapter count before the append marks where the new rows start;
                            // if the adapter had 12 items and viewList grows to 20,
                            // updateVideoList gets (12, 8).
                            val index: Int = recyclerViewAdapter!!.itemCount
                            val filteredList = pageTracker.filterOutExistingArticlesFromPostsObject(ArrayList(it.posts.articles))
                            articleList.addAll(filteredList)

                            putAdViewToList(filteredList)
                            updateVideoList(index, this@SearchListFragment.viewList.size - index)
                            currentPage = currentPage + 1
                            baseFragmentView!!.findViewById<View>(com.hypebae.editorial.R.id.no_result).visibility = View.GONE
                        }

                        // The spinners are hidden here only when the activity is attached and the
                        // body is non-null.
                        hideAllProgressBar()
                    }
                }

            }

            override fun onFailure(call: Call<ResponsePostFromSearch>, t: Throwable) {
                hideAllProgressBar()
                // A retry dialog appears only for a non-empty query and only while a context is
                // available.
                if (!TextUtils.isEmpty(query)) {
                    context?.let {
                        CustomDialog(it)
                            .setPositiveButtonText(R.string.retry)
                            .withPositiveAction { getPostResponse() }
                            .show("ERROR", "Failed to search $query.")
                    }
                }
            }
        }
    }

    /**
     * Labels analytics events as coming from the search feed, with the first-page URL as the third
     * source.
     */
    override fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.SearchFeed.label
        FirebaseAnalyticsBundle.source3 = firstPageUrl
    }

    companion object
    {
        private val TAG = SearchListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(b: Bundle) =
            SearchListFragment().apply {
                arguments = b
            }
    }
}
