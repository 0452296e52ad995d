package com.tallatia.editorial.pages.catelog.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.quarelix.android.zensatix.regions.RegionOption
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The posts list of one feed url, shared by a category host, its tabbed pager and the tab lists.
 * Each page's articles reach the list through tempHashMap (keyed by view type), as in the other
 * list view models: the old load-more row goes, the page's rows (with an ad row after every 12
 * articles when the feed shows ads) and a new load-more row (while a next page exists) are added.
 */
@HiltViewModel
open class ArticleListViewModel @Inject constructor(
    application: Application,
    val mobileConfigCacheManager: MobileConfigCacheManager
) : BaseViewModel(application) {

    var canLoadMore = false
    var isLoading = false
    var shouldShowFeedAd = false

    /** The list the tab lists draw. */
    val viewListMeadiatorLiveData get() = testViewListMediatorLiveData

    /** The last response, null after a failed request. */
    val responseMutableLiveData = MutableLiveData<PostsResponse?>()
    val tabsMutableLiveData = MutableLiveData<ArrayList<MenuItem>>()
    val responseFailedMutableLiveData = MutableLiveData<Boolean>()
    val adTargetingListObjectLiveData = MutableLiveData<AdTargetingListObject>()

    private val listMergedDataMutableLiveData = MutableLiveData(tempHashMap)

    /** Articles since the last ad row, carried across pages. */
    private var articlesSinceAd = 0

    init {
        testViewListMediatorLiveData.addSource(listMergedDataMutableLiveData) { map ->
            val page = map[VIEW_TYPE.NORMAL] as? List<*> ?: return@addSource
            testViewListMediatorLiveData.value?.data?.run {
                if (isNotEmpty() && last.viewType == VIEW_TYPE.LOADING) removeLast()
                page.forEach {
                    if (shouldShowFeedAd && articlesSinceAd == AD_INTERVAL) {
                        add(ItemViewObject(VIEW_TYPE.ADVIEW))
                        articlesSinceAd = 0
                    }
                    add(ItemViewObject(VIEW_TYPE.NORMAL, it))
                    articlesSinceAd++
                }
                if (canLoadMore) add(ItemViewObject(VIEW_TYPE.LOADING))
                testViewListMediatorLiveData.value = ResponseDataWrapper(data = this)
            }
            // A page is added once.
            map[VIEW_TYPE.NORMAL] = null
        }
    }

    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        tempHashMap.entries.map { it.setValue(null) }
        articlesSinceAd = 0
        canLoadMore = false
        clearUrl()
    }

    /** Loads the given url, else the page to retry, the next page or the first page. */
    fun getPostResponse(url: String? = "") {
        val requestUrl = getRequestUrl(url)
        if (requestUrl.isEmpty()) return
        isLoading = true
        val limit = getApplication<Application>().resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        zensatixClient.getPostsResponse(requestUrl, limit, object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                isLoading = false
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    fail(call)
                    return
                }
                if (firstPageUrl.isEmpty()) setFirstPageUrl(call.request().url.toString())
                body.tabs?.let { tabsMutableLiveData.value = ArrayList(it) }
                body.adTargetingListObject?.let { ad ->
                    if (adTargetingListObjectLiveData.value == null) {
                        shouldShowFeedAd = ad.showAd && isAdEnabled()
                        if (shouldShowFeedAd) adTargetingListObjectLiveData.value = ad
                    }
                }
                body.posts?.let { posts ->
                    canLoadMore = posts.links?.next != null
                    setNextPageUrl(posts.links?.next?.url ?: "")
                    if (!posts.articles.isNullOrEmpty() || !canLoadMore) {
                        tempHashMap[VIEW_TYPE.NORMAL] = ArrayList(posts.articles.orEmpty())
                        listMergedDataMutableLiveData.value = tempHashMap
                    }
                }
                responseFailedMutableLiveData.value = false
                responseMutableLiveData.value = body
            }

            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                isLoading = false
                fail(call)
            }
        })
    }

    private fun fail(call: Call<PostsResponse>) {
        // The failed url is asked again by the next getPostResponse().
        setCurrentUrl(call.request().url.toString())
        responseFailedMutableLiveData.value = true
        responseMutableLiveData.value = null
    }

    private fun isAdEnabled(): Boolean {
        val region = RegionOption.withKey(UserConfigHelper.with(getApplication()).contentRegion)
        return mobileConfigCacheManager.mobileConfigSet?.getMobileConfigByRegion(region)?.isEnableAd == true
    }

    companion object {
        const val AD_INTERVAL = 12
    }
}
