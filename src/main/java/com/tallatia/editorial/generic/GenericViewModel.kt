/*
 * Fetches a generic response for a URL and fans it out into LiveData: the article with its related
 * posts and widget breaks, the tabs, the ad targeting and the first page of posts. Every page,
 * whether it comes from that response or from getPostResponse, passes through onPostsResponse.
 * That method records the paging links and puts the articles into tempHashMap. The second init
 * block then appends them to the visible list, adding an ad row every AD_INTERVAL articles and a
 * trailing loading row while more pages exist. clearAll resets the list and paging state.
 */
package com.tallatia.editorial.generic

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.clients.ZensatixClient
import com.quarelix.android.common.models.ItemViewObject
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.launch
import unnamed.FeedState
import unnamed.ListItem
import unnamed.LiveEvent
import unnamed.SeenArticleIds

class GenericViewModel(
    application: Application,
    zensatixClient: ZensatixClient,
    mobileConfigCacheManager: MobileConfigCacheManager
) : BaseViewModel(application) {

    init {
        this.zensatixClient = zensatixClient
    }

    private val userConfigHelper = UserConfigHelper.with(application)
    val singleArticle = MutableLiveData<SingleArticle>()
    val articleWithWidgets = MutableLiveData<Pair<SingleArticle, ArrayList<WidgetBreaks>?>>()
    val genericResponse = MutableLiveData<GenericResponse>()
    val postsResponse = MutableLiveData<PostsResponse>()
    private val feedState = MediatorLiveData<FeedState>().apply { value = FeedState() }
    private val feedItems = MutableLiveData<LiveEvent<ListItem>>()
    private val counter = MutableLiveData<Int>()
    private val tag = GenericViewModel::class.java.simpleName

    val selectedRegion: RegionOption = RegionOption.withKey(userConfigHelper.contentRegion)
    /**
     * The !! throws during construction if the config set isn't loaded; the per-region result may
     * still be null, which the ad check treats as ads off.
     */
    val mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
    var isTablet: Boolean = HBUtil.isTablet(
        application.applicationContext
    )

    private val cache by lazy {
        SeenArticleIds(6)
    }

    lateinit var relatedArticleList: ArrayList<RelatedPost>

    /**
     * True once onGenericResponse has assigned relatedArticleList, which happens only for
     * responses carrying a post; reading the list before that throws.
     */
    val hasRelatedArticles: Boolean
        get() = ::relatedArticleList.isInitialized
    private var feedSlug = ""
    private var feedName = ""
    var url = ""
    var selectedImageUrl = ""
    private var job = Job()
    val menuItems = MutableLiveData<ArrayList<MenuItem>>()

    init {
        // Rebuilds the feed item list whenever one of the sections receives data.
        val sections = MutableLiveData(LinkedHashMap<Int, Any?>().apply {
            put(7, null)
            put(0, null)
        })
        feedState.addSource(sections) {
            val items = feedState.value?.items
            if (items != null) {
                it.map { (key, value) ->
                    value?.let {
                        // Drop the trailing type-2 item before appending new content.
                        if (items.isNotEmpty() && items.last.type == 2) {
                            items.removeLast()
                        }
                        // Key 0's value must be an ArrayList or the cast throws. For example, an
                        // empty list with {7: h, 0: [a, b]} gives [7:h, 0:a, 0:b, 2]. A later {0:
                        // [c]} first drops the 2, giving [7:h, 0:a, 0:b, 0:c, 2].
                        if (key == 0) {
                            val list = value as ArrayList<*>
                            var i = 0
                            while (i <= list.size - 1) {
                                items.add(ListItem(key, list[i]))
                                i++
                            }
                            items.add(ListItem(2, null))
                        }
                        if (key == 7) {
                            // Because insertion order visits key 7 first, a type-7 row can only
                            // ever become the first row; once the list has items, later type-7
                            // values are ignored.
                            if (items.isEmpty()) {
                                items.add(ListItem(key, value))
                            }
                        }
                    }
                }
                feedState.value = FeedState(items = items)
            }
        }
    }

    fun loadGenericResponse(urlString: String?) {
        // viewModelScope runs on the main thread, so onGenericResponse's setValue calls land
        // before the postValue below is delivered; any exception becomes a null response.
        viewModelScope.launch {
            val response = runCatching { zensatixClient.getGenericResponse(urlString) }.getOrNull()
            response?.let { onGenericResponse(it) }
            genericResponse.postValue(response)
        }
    }

    /**
     * Follows the presence of a next link in the latest page; the merge adds the loading row only
     * while this is true.
     */
    var canLoadMore = false
    var isLoading = false
    /**
     * Decided by the first ad targeting object that turns ads on; clearAll doesn't reset it.
     */
    private var shouldShowFeedAd = false

    /** The list GenericListFragment draws: the response's posts, then the pages loaded after it. */
    val viewListMeadiatorLiveData get() = testViewListMediatorLiveData
    val tabsMutableLiveData = MutableLiveData<ArrayList<MenuItem>>()
    val responseFailedMutableLiveData = MutableLiveData<Boolean>()
    val adTargetingListObjectLiveData = MutableLiveData<AdTargetingListObject>()
    private val listMergedDataMutableLiveData = MutableLiveData(tempHashMap)
    private var articlesSinceAd = 0

    init {
        testViewListMediatorLiveData.addSource(listMergedDataMutableLiveData) { map ->
            val page = map[VIEW_TYPE.NORMAL] as? List<*> ?: return@addSource
            testViewListMediatorLiveData.value?.data?.run {
                // The old loading row comes off so the new one ends up last; if the list has no
                // value or data, the page is dropped but still cleared below.
                if (isNotEmpty() && last.viewType == VIEW_TYPE.LOADING) removeLast()
                page.forEach {
                    // articlesSinceAd carries across pages. With AD_INTERVAL 12 and a 20-article
                    // first page, the ad goes before article 13 and the count ends at 8, so the
                    // next page gets its ad after its 4th article.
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
            // map is the shared tempHashMap, and clearing the entry stops a later emission with no
            // new page from appending the same articles twice.
            map[VIEW_TYPE.NORMAL] = null
        }
    }

    /** Runs on the main thread before genericResponse is posted, so the screens find their data. */
    private fun onGenericResponse(response: GenericResponse) {
        response.post?.let { article ->
            relatedArticleList = ArrayList(article.relatedPosts ?: emptyList())
            singleArticle.value = article
            articleWithWidgets.value = Pair(article, article.widgetBreaks?.let { ArrayList(it) })
        }
        response.tabs?.let { tabsMutableLiveData.value = ArrayList(it) }
        // The response goes in as a PostsResponse, so its ads and first page follow the same path
        // as later pages.
        onPostsResponse(response)
    }

    private fun onPostsResponse(body: PostsResponse) {
        body.adTargetingListObject?.let { ad ->
            if (adTargetingListObjectLiveData.value == null) {
                shouldShowFeedAd = ad.showAd && mobileConfig?.isEnableAd == true
                if (shouldShowFeedAd) adTargetingListObjectLiveData.value = ad
            }
        }
        body.posts?.let { posts ->
            if (firstPageUrl.isEmpty()) setFirstPageUrl(posts.links?.self?.url ?: url)
            canLoadMore = posts.links?.next != null
            setNextPageUrl(posts.links?.next?.url ?: "")
            if (!posts.articles.isNullOrEmpty()) {
                // canLoadMore is set before this because the assignment runs the merge at once
                // when the list has observers, and the merge reads it for the loading row.
                tempHashMap[VIEW_TYPE.NORMAL] = ArrayList(posts.articles)
                listMergedDataMutableLiveData.value = tempHashMap
            }
        }
    }

    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        tempHashMap.entries.map { it.setValue(null) }
        articlesSinceAd = 0
        canLoadMore = false
        clearUrl()
    }

    /** Loads the page to retry, else the next page, else (after a refresh) the first page. */
    fun getPostResponse() {
        val requestUrl = getRequestUrl("")
        if (requestUrl.isEmpty()) return
        isLoading = true
        val limit = getApplication<Application>().resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        // On Android, Retrofit delivers these callbacks on the main thread, which the setValue
        // calls below rely on.
        zensatixClient.getPostsResponse(requestUrl, limit, object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                isLoading = false
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    fail(call)
                    return
                }
                onPostsResponse(body)
                responseFailedMutableLiveData.value = false
            }

            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                isLoading = false
                fail(call)
            }
        })
    }

    private fun fail(call: Call<PostsResponse>) {
        // The full URL Retrofit sent, query included, is stored as current before the failure is
        // signalled.
        setCurrentUrl(call.request().url.toString())
        responseFailedMutableLiveData.value = true
    }

    companion object {
        /**
         * The number of articles placed between ad rows in the feed.
         */
        const val AD_INTERVAL = 12
    }
}
