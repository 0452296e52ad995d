/*
 * Loads a paged trading-post highlights feed and turns each response into list rows. getResponse
 * enqueues a request through the base class's client and stores the raw body in
 * genericResponseMutableLiveData. It then fills listMergedDataMutableLiveData with the page's
 * items and, on the first page only, a header row. The observer registered in init appends those
 * rows to testViewListMediatorLiveData instead of replacing them. Because rows accumulate,
 * clearAll must run before a page is fetched again from the start.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradingPostHighlightsViewModel(app: Application) : BaseViewModel(app) {
    val TAG = this::class.java.simpleName

    /**
     * Receives the raw response body before any rows are built from it.
     */
    var genericResponseMutableLiveData = MutableLiveData<GenericTradingPostResponse>()

    /**
     * These three strings are filled from the response; the header row copies them when it is
     * built.
     */
    var highlightFeedDescription = ""
    var highlightTitle = ""
    var toolbarTitle = ""
    var total = ""
    var isLoading = false
    /**
     * Set from whether the page has a next link; it decides whether a LOADING row is kept at the
     * end of the list.
     */
    var canLoadMore = false


    /**
     * Maps a view type to that page's item list; it is cleared and refilled on each successful
     * response.
     */
    private val listMergedDataMutableLiveData = MutableLiveData(tempHashMap)

    init {
        // Append each merged section to the displayed list, keeping the loading row at the end
        testViewListMediatorLiveData.addSource(listMergedDataMutableLiveData, Observer {
            // Each entry's list becomes ItemViewObjects tagged with the entry's view type. For
            // example, a page of 10 items with more to load drops the old LOADING row, appends 10
            // rows, then appends a new LOADING row.
            it.map { mapEntry ->
                mapEntry.value?.let { obj ->
                    testViewListMediatorLiveData.value?.data?.let {
                        // Removing the old LOADING row first leaves at most one, always at the
                        // end.
                        if (it.isNotEmpty() && it.last.viewType == VIEW_TYPE.LOADING) {
                            it.removeLast()
                        }
                        (obj as ArrayList<Any>).map { obj1 -> it.add(ItemViewObject(mapEntry.key, obj1)) }
                        if (canLoadMore) {
                            it.add(ItemViewObject(VIEW_TYPE.LOADING))
                        }
                        // Assigning a new wrapper, not mutating the old one, is what notifies
                        // observers.
                        testViewListMediatorLiveData.value = ResponseDataWrapper(data = it)
                    }
                }
            }
        })
    }

    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        clearUrl()
    }

    fun getResponse(url: String = "") {
        isLoading = true
        // Retrofit on Android delivers these callbacks on the main thread, which the direct
        // LiveData value assignments rely on.
        zensatixClient.getTradingPostResponse(getRequestUrl(url)).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                if (response.isSuccessful) {
                    genericResponseMutableLiveData.value = response.body()
                    response.body()?.let { data ->
                        listMergedDataMutableLiveData.value?.let { mapData ->
                            mapData.clear()
                            data.highlights?.let { highlights ->

                                if (highlights.page == 1) {
                                    setFirstPageUrl(call.request().url.toString())
                                }
                                total = highlights.total.toString()

                                highlights.embedPayload?.items?.let { itemList ->
                                    if (itemList.isNotEmpty()) {
                                        // Paging state changes only when the page has items; a
                                        // null or empty list leaves the earlier values in place.
                                        canLoadMore = highlights.links?.next != null
                                        setNextPageUrl(highlights.links?.next?.url ?: "")
                                        mapData.put(
                                            VIEW_TYPE.HIGHLIGHTS_ITEM,
                                            (highlights.embedPayload?.items
                                                ?: ArrayList<TradingPostData>()) as ArrayList<Any>
                                        )
                                    }
                                }
                            }
                            // The header belongs to the first page only; a later page that
                            // repeats the term adds no second header.
                            data.term?.takeIf { (data.highlights?.page ?: 1) <= 1 }?.let { term ->
                                var name = term.title
                                // The term's title is preferred, falling back to its name, then to
                                // an empty string.
                                if (name == null) {
                                    name = term.name
                                }
                                highlightTitle = name ?: ""
                                highlightFeedDescription = term.description ?: ""
                                mapData.put(VIEW_TYPE.HEADER, arrayListOf(TempHighlightsData(highlightTitle, highlightFeedDescription, total)))
                            }

                            // Reassigning the same map instance still triggers the observer in
                            // init.
                            listMergedDataMutableLiveData.value = mapData
                        }
                        isLoading = false
                    }
                } else {
                    Log.d(TAG, "response not successful")
                    // An unsuccessful HTTP status leaves the rows unchanged and records the
                    // request URL instead.
                    setCurrentUrl(call.request().url.toString())
                }
            }

        })
    }

    fun openInWebBrowser(url: String, activity: Activity) {
        // Opens the page using the client's user agent.
        HBUtil.openInWebBrowser(url, activity, zensatixClient.userAgent)
    }

}
