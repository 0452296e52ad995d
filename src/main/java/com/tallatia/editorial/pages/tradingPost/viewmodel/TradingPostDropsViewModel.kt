package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The drops feed of a trading-post tab: the feed chooser row first, the featured drops on the
 * first page, then the drops under a header per release day, page by page. The client is set by
 * the base view model's injector after construction.
 */
@HiltViewModel
class TradingPostDropsViewModel @Inject constructor(
    app: Application,
    val configCacheManager: MobileConfigCacheManager,
) : BaseViewModel(app) {

    val TAG: String = javaClass.simpleName

    var canLoadMore = false
    var isLoading = false

    /** Whether the feed shows a refine result. */
    var onRefine = false
    val isOnRefine: Boolean
        get() = onRefine

    /** The feed chosen in the chooser row. */
    var selectedPosition: Int? = null

    /** The day last picked in the date picker; -1 until one is picked. */
    var selectedYear = -1
    var selectedMonth = -1
    var selectedDay = -1

    /** The refine sheet's filters, as the feed's first answer gives them. */
    var filters: List<FilterOption>? = null

    /** The release day of the last drop shown, so a page that goes on with that day adds no header. */
    private var lastHeader: String? = null

    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        tempHashMap.entries.forEach { it.setValue(null) }
        lastHeader = null
        clearUrl()
    }

    /** Pull to refresh: the feed starts again from its first page, on the feed chosen. */
    fun clearFeedForRefresh() {
        clearAll()
    }

    fun getDrops(url: String? = "") {
        load(getRequestUrl(url))
    }

    fun getRefineResponse(url: String? = "") {
        load(getRequestUrl(url))
    }

    private fun load(requestUrl: String) {
        isLoading = true
        zensatixClient.getTradingPostResponse(requestUrl).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                isLoading = false
                if (!response.isSuccessful) {
                    setCurrentUrl(call.request().url.toString())
                    testViewListMediatorLiveData.value =
                        ResponseDataWrapper(error = Throwable("Failed to load. \nError: ${response.code()}"))
                    return
                }
                val body = response.body() ?: return
                body.filters?.let { filters = it }
                val rows = testViewListMediatorLiveData.value?.data ?: return
                if (rows.isNotEmpty() && rows.last.viewType == VIEW_TYPE.LOADING) rows.removeLast()
                val drops = body.drops
                val firstPage = drops == null || drops.page <= 1
                if (firstPage) {
                    // A refine result keeps the feed's own first page, which the next refine
                    // builds on and a reset goes back to.
                    if (!onRefine) setFirstPageUrl(call.request().url.toString())
                    rows.clear()
                    lastHeader = null
                    rows.add(ItemViewObject(VIEW_TYPE.CHOOSE_FEED, selectedPosition))
                    if (!onRefine && body.featureDrops?.items?.isNotEmpty() == true) {
                        rows.add(ItemViewObject(VIEW_TYPE.FEATURE_DROPS, body.featureDrops))
                        rows.add(ItemViewObject(VIEW_TYPE.DIVIDER))
                    }
                }
                val items: List<TradingPostData> = drops?.items ?: drops?.embedPayload?.items ?: listOf()
                items.forEach { drop ->
                    val header = releaseDay(drop)
                    if (header != lastHeader) {
                        lastHeader = header
                        rows.add(ItemViewObject(VIEW_TYPE.DROP_HEADER, header))
                    }
                    rows.add(ItemViewObject(VIEW_TYPE.DROPS_ITEM, drop))
                }
                canLoadMore = drops?.links?.next != null
                setNextPageUrl(drops?.links?.next?.url ?: "")
                if (canLoadMore) rows.add(ItemViewObject(VIEW_TYPE.LOADING))
                testViewListMediatorLiveData.value = ResponseDataWrapper(data = rows)
            }
        })
    }

    /** The header a drop goes under: its release day, or its expected release text while no date is fixed. */
    private fun releaseDay(drop: TradingPostData): String {
        val date = drop.releaseDate?.date
        return if (date.isNullOrEmpty()) drop.expectedReleaseDate ?: "" else date.take(10)
    }
}
