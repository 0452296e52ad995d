package com.tallatia.editorial.generic

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatia.editorial.utils.ArticleAdapterHelper
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.ArticleLoggableHelper
import unnamed.ArticleLoggableViewModel
import unnamed.ConfigRepository
import unnamed.ContentRegion
import unnamed.FeedState
import unnamed.HBUtil
import unnamed.ListItem
import unnamed.LiveEvent
import unnamed.LoggingManagerHelper
import unnamed.SeenArticleIds

class GenericViewModel(
    application: Application,
    val zensatixClient: ZensatixClient,
    private val loggingManagerHelper: LoggingManagerHelper,
    mobileConfigCacheManager: ConfigRepository,
    userConfigHelper: AccountStore,
    private val helper: ArticleAdapterHelper?,
    articleLoggableHelper: ArticleLoggableHelper,
    featureBannerArticleLoggableHelper: ArticleLoggableHelper
) : ArticleLoggableViewModel(articleLoggableHelper, featureBannerArticleLoggableHelper) {

    private val singleArticle = MutableLiveData<SingleArticle>()
    private val articleWithWidgets = MutableLiveData<Pair<SingleArticle, ArrayList<WidgetBreaks>>>()
    val genericResponse = MutableLiveData<GenericResponse>()
    val postsResponse = MutableLiveData<PostsResponse>()
    private val feedState = MediatorLiveData<FeedState>().apply { value = FeedState() }
    private val feedItems = MutableLiveData<LiveEvent<ListItem>>()
    private val counter = MutableLiveData<Int>()
    private val tag = GenericViewModel::class.java.simpleName

    val selectedRegion = ContentRegion.from(userConfigHelper.getSelectedRegion())
    /**
     * Requires getFoundation() to return non-null; otherwise constructing this view model throws.
     */
    val mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
    private var isConnected: Boolean = HBUtil.isTablet(
        application.applicationContext
    )

    /**
     * Built on first access only.
     */
    private val cache by lazy {
        SeenArticleIds(6)
    }

    lateinit var relatedArticleList: ArrayList<RelatedPost>

    /**
     * True once relatedArticleList is assigned; reading the list before then throws
     * UninitializedPropertyAccessException.
     */
    val hasRelatedArticles: Boolean
        get() = ::relatedArticleList.isInitialized
    private var feedSlug = ""
    private var feedName = ""
    var url = ""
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
                        // Posts are appended and a new type-2 item closes them: [A, B, 2] plus [C,
                        // D] becomes [A, B, C, D, 2].
                        if (key == 0) {
                            val list = value as ArrayList<*>
                            var i = 0
                            // An empty batch adds only the type-2 item.
                            while (i <= list.size - 1) {
                                items.add(ListItem(key, list[i]))
                                i++
                            }
                            items.add(ListItem(2, null))
                        }
                        if (key == 7) {
                            // Key 7 is added only when the list is empty, so it lands first.
                            if (items.isEmpty()) {
                                items.add(ListItem(key, value))
                            }
                        }
                    }
                }
                // A new FeedState notifies observers; items was already changed in place above.
                feedState.value = FeedState(items = items)
            }
        }
    }

    fun loadGenericResponse(urlString: String?) {
        viewModelScope.launch {
            // postValue delivers on the main thread, and the launch is cancelled when this view
            // model is cleared. A null result sends the activity to the browser.
            genericResponse.postValue(zensatixClient.getGenericResponse(urlString))
        }
    }
}
