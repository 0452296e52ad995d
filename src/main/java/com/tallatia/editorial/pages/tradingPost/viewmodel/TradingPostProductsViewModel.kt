/*
 * Pages through a product feed, either plain or refined by filters, and appends each page's items
 * as rows to the shared list LiveData. Each request callback stores the page's items in the shared
 * map under VIEW_TYPE.NORMAL, or null when the page is empty, then sets the map again so the
 * observer built in init runs. That observer removes the trailing loading row, appends the new
 * rows, adds a new loading row while canLoadMore holds, and posts the list. clearAll empties the
 * rows, nulls the map's entries and calls clearUrl, so the next load starts from an empty list.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse

import java.util.ArrayList
import java.util.LinkedHashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradingPostProductsViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Set after each successful page from whether it had a next link; the observer adds the
     * trailing loading row only while this is true.
     */
    var canLoadMore: Boolean = false
    /**
     * Set true when either load starts and set false in its callbacks; stays true if a successful
     * answer has no body.
     */
    var isLoading: Boolean = false
    var toolbarTitle: String = ""
    /**
     * The total from the latest page, kept as text.
     */
    var total: String = ""
    /**
     * Request url of the refine answer whose page is 1; getRefineRequestUrl falls back to it when
     * no url and no next page are set.
     */
    var refineFirstPageUrl: String = ""
    var isOnRefine = false

    /** The refine sheet's filters, as the feed's answer gives them. */
    var filters: List<FilterOption>? = null

    /**
     * Wraps the same map instance that clearAll nulls; the callbacks change it through value and
     * assign it again, which makes the observer run.
     */
    private val listMergedDataMutableLiveData = MutableLiveData(tempHashMap)

    init {
        testViewListMediatorLiveData.addSource(
            listMergedDataMutableLiveData,
            object : Observer<LinkedHashMap<Int, Any?>> {
                // Each non-null entry's value is cast to ArrayList and each element becomes one
                // row whose view type is the entry key. For example, with 20 rows plus a loading
                // row, a 10-item page that has a next link leaves 30 rows and a new loading row.
                override fun onChanged(mapValues: LinkedHashMap<Int, Any?>) {
                    mapValues.map { v ->
                        if (v.value != null) {
                            // The rows are added to the existing data list in place; wrapping it
                            // in a new ResponseDataWrapper is what tells observers.
                            testViewListMediatorLiveData.value?.data.also {
                                it?.run {
                                    // Drop the loading placeholder before appending the new page
                                    if (isNotEmpty() && last.viewType == VIEW_TYPE.LOADING) {
                                        removeLast()
                                    }

                                    (v.value as ArrayList<*>).map {
                                        add(ItemViewObject(v.key, it))
                                    }

                                    if (canLoadMore) {
                                        add(ItemViewObject(VIEW_TYPE.LOADING))
                                    }

                                    testViewListMediatorLiveData.value =
                                        ResponseDataWrapper(data = this)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // A load that stored no page (an empty page, or a refine or refresh that found
                    // nothing) still posts the list, without its loading row once paging is done, so
                    // the screen learns that loading has ended.
                    if (mapValues.values.all { it == null }) {
                        testViewListMediatorLiveData.value?.data?.run {
                            if (!canLoadMore && isNotEmpty() && last.viewType == VIEW_TYPE.LOADING) removeLast()
                        }
                        // Assigning the current value back to itself still dispatches it to
                        // observers.
                        testViewListMediatorLiveData.value = testViewListMediatorLiveData.value
                    }
                }
            }
        )
    }

    /**
     * Entries are set to null rather than removed, so the map keeps its keys for the next page.
     */
    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        tempHashMap.entries.map { it.setValue(null) }
        clearUrl()
    }

    /**
     * The request url comes from getRequestUrl(url).
     */
    fun getResponse(url: String? = "") {
        isLoading = true

        zensatixClient.getTradingPostResponse(getRequestUrl(url)).enqueue(object :
            Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                // The posted wrapper is built from the error alone.
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(
                call: Call<GenericTradingPostResponse>,
                response: Response<GenericTradingPostResponse>
            ) {

                // Keeps the failed url as currentUrl, so the next load repeats it; the list is
                // posted again so the screen learns that loading has ended.
                if (!response.isSuccessful) {
                    setCurrentUrl(call.request().url.toString())
                    isLoading = false
                    testViewListMediatorLiveData.value = testViewListMediatorLiveData.value
                    return
                }

                // Filters are replaced only when the answer carries them, so an answer without
                // filters keeps the earlier ones.
                response.body()?.let { body ->
                    body.filters?.let { filters = it }
                    listMergedDataMutableLiveData.value?.let { map ->
                        body.products?.let {

                            if (it.page == 1) {
                                // Only page 1 records its request url as the first page url.
                                setFirstPageUrl(call.request().url.toString())
                            }

                            total = it.total.toString()

                            // An empty page stores no entry, so the rows already shown are not
                            // appended again.
                            canLoadMore = it.links?.next != null
                            setNextPageUrl(it.links?.next?.url ?: "")
                            // takeIf turns an empty item list into null, so the observer takes its
                            // all-null branch instead of appending nothing.
                            map[VIEW_TYPE.NORMAL] = it.embedPayload?.items?.takeIf { items -> items.isNotEmpty() }
                        }

                        // Assigning the same map again triggers the observer.
                        listMergedDataMutableLiveData.value = map
                    }

                    isLoading = false
                }

            }

        })
    }

    /**
     * Same flow as getResponse, but the url comes from getRefineRequestUrl, page 1 is stored in
     * refineFirstPageUrl, and filters are left unchanged.
     */
    fun getRefineResponse(url: String? = "") {
        isLoading = true

        zensatixClient.getTradingPostResponse(getRefineRequestUrl(url)).enqueue(object :
            Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                isLoading = false
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(
                call: Call<GenericTradingPostResponse>,
                response: Response<GenericTradingPostResponse>
            ) {

                if (!response.isSuccessful) {
                    setCurrentUrl(call.request().url.toString())
                    isLoading = false
                    testViewListMediatorLiveData.value = testViewListMediatorLiveData.value
                    return
                }

                response.body()?.let { body ->
                    listMergedDataMutableLiveData.value?.let { map ->
                        body.products?.let {
                            if (it.page == 1) {
                                refineFirstPageUrl = call.request().url.toString()
                            }

                            total = it.total.toString()

                            canLoadMore = it.links?.next != null
                            // A last page stores an empty next url, so a later call without a url
                            // goes back to refineFirstPageUrl.
                            setNextPageUrl(it.links?.next?.url ?: "")
                            map[VIEW_TYPE.NORMAL] = it.embedPayload?.items?.takeIf { items -> items.isNotEmpty() }
                        }
                        listMergedDataMutableLiveData.value = map
                    }
                    isLoading = false
                }
            }

        })
    }

    // Prefers a pending retry url, then the given url, then the next page, then the first refine page
    private fun getRefineRequestUrl(url: String? = ""): String {
        // Example: with currentUrl and nextPageUrl empty and url null, the request goes to
        // refineFirstPageUrl; a non-empty currentUrl wins over any url passed in.
        return when {
            currentUrl.isNotEmpty() -> currentUrl
            url.isNullOrEmpty() -> if (nextPageUrl.isNotEmpty()) nextPageUrl else refineFirstPageUrl
            else -> url!!
        }
    }


}
