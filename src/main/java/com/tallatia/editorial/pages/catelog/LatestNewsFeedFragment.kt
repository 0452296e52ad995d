/*
 * Shows the latest-news feed with a stories banner as its first row, and keeps a paged list of
 * stories in HypenetManager. Stories are fetched page by page through the client into
 * HypenetManager. The banner's view holder is captured when its row attaches, and the preview on
 * it is refreshed when the row appears or an update event arrives. Three fields coordinate the
 * fetches and the viewer: isHypenetLoading allows only one story request at a time,
 * hypenetRequestGeneration drops responses that arrive after a reload, and
 * isHypenetActivityStarted lets a preview tap open the viewer only once until the fragment
 * resumes.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse

import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class LatestNewsFeedFragment: Hilt_LatestNewsFeedFragment() {
    /**
     * Set each time a banner row attaches, and read only after the isInitialized check in
     * showHypenetPreview, since an update event can come before the first row attaches.
     */
    lateinit var featuredBannerViewHolder: RecyclerView.ViewHolder
    /**
     * True while a story request is in flight; getHypenetResponse returns early while it is set.
     */
    var isHypenetLoading = false
    /**
     * Each request captures this value and its callbacks return early if it has changed. For
     * example, request A captures 0, a refresh raises it to 1 and starts B; when A answers, 0 !=
     * 1, so A neither clears the flag nor adds stories.
     */
    private var hypenetRequestGeneration = 0
    var isHypenetActivityStarted = false
    /**
     * Cleared in onDestroyView so update events stop reaching showHypenetPreview once the view is
     * gone.
     */
    private val previewDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        HypenetManager.initLoadingConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stories preview sits on the feed's first row: shown when that row comes on screen
        // and again when the first stories arrive (HypenetManager posts updatePreview).
        val recyclerView = view.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Fires for every row that attaches, so the field always points at the banner holder most
        // recently put on screen.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                (recyclerView.getChildViewHolder(child) as? MainFeatureBannerViewHolder)?.let {
                    featuredBannerViewHolder = it
                    showHypenetPreview()
                }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
        // Update events are moved to the main thread before the view holder is touched.
        previewDisposable.add(HypenetEventAction.observable
            .filter { it == HypenetEventAction.Event.updatePreview }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showHypenetPreview() })
        if (AppConfig.isZensaTix) {
            getHypenetResponse()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the story viewer: the preview may open it again.
        isHypenetActivityStarted = false
    }

    override fun onDestroyView() {
        previewDisposable.clear()
        super.onDestroyView()
    }

    /** The preview on the first row; a tap opens the story viewer at the last story read, once. */
    fun showHypenetPreview() {
        // No banner row has attached yet, so there is nothing to draw on.
        if (!this::featuredBannerViewHolder.isInitialized) return
        (featuredBannerViewHolder as MainFeatureBannerViewHolder).setHypenetPreview {
            // Blocks a second tap from opening a second viewer; onResume clears the flag.
            if (!isHypenetActivityStarted) {
                isHypenetActivityStarted = true
                HypenetActivity.start(requireContext(), HypenetManager.lastReadArticlePosition)
            }
        }
    }

    /**
     * Runs before the parent adds the page's items; the banner goes in only while the list is
     * empty, so later pages don't add another one.
     */
    override fun putAdViewToList(articleList: ArrayList<ArticleData>) {
        val featuredBannerViewObject = ItemViewObject(
            VIEW_TYPE.MAIN_FEATURE_BANNER,
            null
        )

        // Put Featured Banner to 1st item index
        if (viewList.isEmpty()) {
            viewList.add(0, featuredBannerViewObject)
        }
        super.putAdViewToList(articleList)
    }

    override fun setupSwipeRefreshLayout() {
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // A pull reloads the stories, then the mobile config, then the posts; each reload makes
        // its own request.
        swipeRefreshLayout?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reloadHypenetResponse()
                reloadMobileConfig()
                reloadPostResponse()
            }
        })
    }

    /**
     * Page 1 uses the configured intelUrl and later pages use the next-page URL saved from the
     * previous response. Nothing is sent while intelUrl is null or empty or a request is pending.
     */
    fun getHypenetResponse() {
        if (mobileConfig.serviceEndpoints.intelUrl.isNullOrEmpty() || isHypenetLoading) {
            return
        }
        isHypenetLoading = true
        val generation = hypenetRequestGeneration
        val url = if (HypenetManager.currentPage == 1) {
            mobileConfig.serviceEndpoints.intelUrl
        } else {
            HypenetManager.nextPageUrl
        }
        zensatixClient.getHypenetPostResponse(null, url, object : Callback<HypenetResponse> {
            override fun onResponse(call: Call<HypenetResponse>, response: Response<HypenetResponse>) {
                // A response to a request made before a reload is ignored. Otherwise the flag is
                // cleared on every outcome so later fetches are not blocked.
                if (generation != hypenetRequestGeneration) return
                isHypenetLoading = false
                if (!response.isSuccessful) {
                    Log.e(
                        GeneralArticleListFragment.TAG,
                        "hypenetfragment; cannot get post= " + response.raw().code
                    )
                    // A failed response is logged with its HTTP code, and the stories and page
                    // count stay as they were.
                    return
                } else {
                    response.body()?.let { it ->
                        HypenetManager.canLoadMore = it.hypeNetPostsObject.links.next != null
                        HypenetManager.nextPageUrl = it.hypeNetPostsObject.links?.next?.url

                        // Stories go through pageTracker's filter before they are added, and the
                        // page advances only when a body arrives.
                        val filteredList = pageTracker.filterOutHypenetArticleObject(ArrayList(it.hypeNetPostsObject.hypenetEmbedPayload.items))
                        HypenetManager.addAll(filteredList)
                        HypenetManager.currentPage = HypenetManager.currentPage + 1
                    }
                }
            }

            override fun onFailure(call: Call<HypenetResponse>, t: Throwable) {
                if (generation != hypenetRequestGeneration) return
                isHypenetLoading = false
                Log.e(GeneralArticleListFragment.TAG, t.toString())
            }

        })
    }

    /**
     * The generation is raised first so any pending callback is ignored, and the flag is cleared
     * so the guard in getHypenetResponse lets the new first-page request through.
     */
    fun reloadHypenetResponse() {
        hypenetRequestGeneration++
        isHypenetLoading = false
        HypenetManager.reset()
        getHypenetResponse()
    }

    fun reloadMobileConfig() {
        if (AppConfig.isZensaTix) {
            zensatixClient.getMobileConfig(object : retrofit2.Callback<Foundation> {
                override fun onResponse(call: Call<Foundation>, response: Response<Foundation>) {
                    if (response.isSuccessful) {
                        (activity?.let {
                            mobileConfigCacheManager.updateMobileConfigSet(response.body())
                            // Store the post template and the API version it came from
                            val settings = PreferenceManager.getDefaultSharedPreferences(it)
                            settings.edit()
                                .putString(zensatixClient.TEMPLATE_FILE_HTML, response.body()?.globalChannel?.postHtmlTemplate)
                                .putString("saved_api_version", zensatixClient.API_VERSION)
                                .apply()

                            // The region config is taken again from the updated set for
                            // selectedRegion.
                            mobileConfig =
                                mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
                        })
                    }
                }

                // On failure the current mobileConfig stays in use.
                override fun onFailure(call: Call<Foundation>, t: Throwable) {
                    // Do nothing
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(b: Bundle) =
            LatestNewsFeedFragment().apply {
                arguments = b
            }
    }
}
