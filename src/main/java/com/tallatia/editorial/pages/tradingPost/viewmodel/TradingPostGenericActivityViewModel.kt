/*
 * Loads one trading post url and publishes the whole answer on genericResponseMutableLiveData, so
 * a detail page can tell a drop (isDrop) from a product. When the answer carries products, they
 * also become rows on testViewListMediatorLiveData. Page 1 records the first page url and, for a
 * term, adds a header. The trailing loading row is then replaced by the new items, followed by a
 * fresh loading row while a next link exists. canLoadMore and isLoading tell the screen when to
 * call getResponse for the next page, and clearAll empties the rows and the kept urls.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.TempHighlightsData
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The page a generic trading post activity opens by url: the whole response (a product or drop for
 * the detail page) and, for a "see more" list, its products page by page.
 */
@HiltViewModel
class TradingPostGenericActivityViewModel @Inject constructor(app: Application, zensatixClient: ZensatixClient) :
    BaseViewModel(app) {

    val TAG: String = javaClass.simpleName
    var canLoadMore = false
    var isLoading = false
    var toolbarTitle = ""

    /**
     * Holds the last successful response body, which stays null until one arrives.
     */
    val genericResponseMutableLiveData = MutableLiveData<GenericTradingPostResponse?>()

    /** The currency the user chose in the trading post ("selected_currency"), USD until one is chosen. */
    val currencyKey: String
        get() = PreferenceManager.getDefaultSharedPreferences(getApplication())
            .getString("selected_currency", "USD") ?: "USD"

    init {
        this.zensatixClient = zensatixClient
    }

    /**
     * Empties the current rows in place and resets the kept page urls.
     */
    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        clearUrl()
    }

    fun openInWebBrowser(url: String, activity: Activity) {
        // Passes the client's user agent to the shared browser helper.
        HBUtil.openInWebBrowser(url, activity, zensatixClient.userAgent)
    }

    /**
     * Returns false until a response has arrived.
     */
    fun isDrop(): Boolean = genericResponseMutableLiveData.value?.drop != null

    fun getResponse(url: String? = "") {
        // Set before the request and cleared in both callbacks, so callers can hold off a second
        // load while this one runs.
        isLoading = true
        zensatixClient.getTradingPostResponse(getRequestUrl(url)).enqueue(object : Callback<GenericTradingPostResponse> {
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
                // Published for every non-null body, even one without products, so the detail page
                // gets its product or drop.
                genericResponseMutableLiveData.value = body
                // With no wrapper yet there are no rows to extend, so only the response above is
                // published.
                val rows = testViewListMediatorLiveData.value?.data ?: return
                body.products?.let {
                    if (it.page == 1) setFirstPageUrl(call.request().url.toString())
                    // A highlight's feed opens with its title, description and product count.
                    if (it.page == 1 && body.term != null) {
                        // For example, a term with a null title, the name "Sneakers" and a total
                        // of 42 gives a header of "Sneakers", its description or an empty string,
                        // and "42".
                        rows.add(ItemViewObject(VIEW_TYPE.HEADER, TempHighlightsData(
                            body.term.title ?: body.term.name ?: "", body.term.description ?: "", it.total.toString())))
                    }
                    canLoadMore = it.links?.next != null
                    setNextPageUrl(it.links?.next?.url ?: "")
                    // The old loading row is removed before appending so that a loading row only
                    // ever ends the list. On page 2 of 3, the list ends with the new items and a
                    // fresh loading row; on page 3, it ends with items only.
                    if (rows.isNotEmpty() && rows.last.viewType == VIEW_TYPE.LOADING) rows.removeLast()
                    // Items are read from embedPayload; a page without one adds no rows.
                    it.embedPayload?.items?.forEach { item -> rows.add(ItemViewObject(VIEW_TYPE.NORMAL, item)) }
                    if (canLoadMore) rows.add(ItemViewObject(VIEW_TYPE.LOADING))
                    // A new wrapper is set so that observers redraw, even when the list object is
                    // the same.
                    testViewListMediatorLiveData.value = ResponseDataWrapper(data = rows)
                }
            }
        })
    }
}
