package com.tallatia.editorial.pages.tradingPost.viewmodel

import com.tallatia.editorial.pages.tradingPost.TradingPostParams
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.AccountStore
import unnamed.ArticleLoggableHelper
import unnamed.ArticleLoggableViewModel
import unnamed.ConfigRepository
import unnamed.ContentRegion
import unnamed.ListItem
import unnamed.LiveValue
import unnamed.SearchHeaderData
import unnamed.SeeMoreData
import unnamed.SeeMoreLinks
import unnamed.StringUtils
import java.util.LinkedList

class TradingPostSearchViewModel(
    private val zensatixClient: ZensatixClient,
    mobileConfigCacheManager: ConfigRepository,
    userConfigHelper: AccountStore,
    articleLoggableHelper: ArticleLoggableHelper
) : ArticleLoggableViewModel(articleLoggableHelper, null) {
    val TAG = "TradingPostSearchViewModel"

    /**
     * Resolved once, at construction, from the region at that moment; null when the foundation
     * config, the region's config or any endpoint step is missing.
     */
    val searchUrl = mobileConfigCacheManager
        .foundation
        ?.getMobileConfigByRegion(ContentRegion.fromRegion(userConfigHelper.region))
        ?.tradingPostHomePageTab
        ?.tradingPostEndpoints
        ?.searchUrl


    val searchResults = LiveValue<TradingPostsObject>()
    val loadingState = LiveValue<TradingPostsObject>()
    val errors = LiveValue<TradingPostsObject>()
    val pagination = LiveValue<TradingPostsObject>()
    val emptyState = LiveValue<TradingPostsObject>()
    val retryState = LiveValue<TradingPostsObject>()

    val seeMoreLinks = LiveValue<SeeMoreLinks>()

    val listItems = LiveValue<LinkedList<ListItem>>(LinkedList())

    var query: String = ""

    /**
     * Created on first call to getSavedItems(), starting as an empty list.
     */
    private val savedItemsHolder by lazy {
        LiveValue<ArrayList<TradingPostData>>(ArrayList())
    }

    private val resultsHolder by lazy {
        LiveValue<TradingPostsObject>()
    }

    fun buildListItems(postsObject: TradingPostsObject, params: TradingPostParams): LinkedList<ListItem> {
        val list: LinkedList<ListItem> = LinkedList()

        // Returns an empty list only when both the direct items and the embedded items are null or
        // empty. A response with only embedded items still gets the header and see-more rows.
        if (postsObject.items.isNullOrEmpty() && postsObject.embedPayload?.items.isNullOrEmpty()) return list

        val totalCount = postsObject.total
        val hasMore = StringUtils.hasMore(postsObject)

        val searchListData = SearchHeaderData(
            totalCount = totalCount,
            params = params,
            isStartPageSearch = hasMore
        )
        // Row order is fixed: the header first, then one row per post, then the see-more row last.
        list.add(ListItem(24, searchListData))

        postsObject.items?.forEach {
            list.add(ListItem(18, it))
        }

        val seeMoreData = SeeMoreData(
            seeMoreLinks = postsObject.links.seeMore,
            tradingPostParams = params,
            isStartPageSearch = StringUtils.hasMore(postsObject)
        )
        list.add(ListItem(23, seeMoreData))
        return list
    }

    fun getSavedItems() = savedItemsHolder
}
