package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import android.net.Uri

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Trading post search: the products whose title holds the query, a header row with the total, then
 * one row per product, page by page.
 */
@HiltViewModel
class TradingPostSearchViewModel @Inject constructor(
    app: Application,
    zensatixClient: ZensatixClient,
    mobileConfigCacheManager: MobileConfigCacheManager,
) : BaseViewModel(app) {
    val TAG = "TradingPostSearchViewModel"

    /**
     * Resolved once, at construction, from the region at that moment; null when the config set,
     * the region's config or any endpoint step is missing.
     */
    val searchUrl: String? = mobileConfigCacheManager
        .mobileConfigSet
        ?.getMobileConfigByRegion(RegionOption.withKey(UserConfigHelper.with(app).contentRegion))
        ?.tradingPostHomePageTab
        ?.tradingPostEndpoints
        ?.tradingPostSearchEndpoint

    var query: String = ""
    var total = 0
    var canLoadMore = false
    var isLoading = false

    init {
        this.zensatixClient = zensatixClient
    }

    /** A new query starts from its first page; an empty query only clears the results. */
    fun search(text: String) {
        query = text
        testViewListMediatorLiveData.value?.clearData()
        clearUrl()
        canLoadMore = false
        if (text.isEmpty() || searchUrl == null) {
            testViewListMediatorLiveData.value = ResponseDataWrapper()
            return
        }
        setFirstPageUrl(Uri.parse(searchUrl).buildUpon().appendQueryParameter("q", text).build().toString())
        loadMore()
    }

    /** The next page of the current query (the first one after search). */
    fun loadMore() {
        isLoading = true
        val forQuery = query
        zensatixClient.getTradingPostResponse(getRequestUrl("")).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                if (forQuery != query) return
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                isLoading = false
                // An answer to a query the user has since changed is dropped.
                if (forQuery != query) return
                if (!response.isSuccessful) {
                    setCurrentUrl(call.request().url.toString())
                    testViewListMediatorLiveData.value =
                        ResponseDataWrapper(error = Throwable("Failed to load. \nError: ${response.code()}"))
                    return
                }
                val products = response.body()?.products ?: return
                val rows = testViewListMediatorLiveData.value?.data ?: return
                if (rows.isNotEmpty() && rows.last.viewType == VIEW_TYPE.LOADING) rows.removeLast()
                total = products.total
                if (products.page <= 1) rows.add(ItemViewObject(VIEW_TYPE.HEADER, total))
                (products.embedPayload?.items ?: products.items)?.forEach {
                    rows.add(ItemViewObject(VIEW_TYPE.NORMAL, it))
                }
                canLoadMore = products.links?.next != null
                setNextPageUrl(products.links?.next?.url ?: "")
                if (canLoadMore) rows.add(ItemViewObject(VIEW_TYPE.LOADING))
                testViewListMediatorLiveData.value = ResponseDataWrapper(data = rows)
            }
        })
    }
}
