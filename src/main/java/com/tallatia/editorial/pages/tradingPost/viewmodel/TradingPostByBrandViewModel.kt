/*
 * Fetches one brand's trading post feed and keeps its upcoming and released drop sections in
 * tempHashMap, which maps a view type to a section. getTradingPost writes only the sections that
 * have items into that map and sets the map on listMergedDataMutableLiveData. The mediator source
 * registered in init then turns each non-null entry into a row on testViewListMediatorLiveData,
 * which the screen observes. Request failures and unsuccessful codes are set on that same LiveData
 * as an error wrapper.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.LinkedHashMap

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One brand's feed: its upcoming drops and its released drops, each shown as one section row.
 */
@HiltViewModel
class TradingPostByBrandViewModel @Inject constructor(app: Application, zensatixClient: ZensatixClient) :
    BaseViewModel(app) {

    val TAG: String = javaClass.simpleName

    /** Sections by view type; each non-null entry becomes one row, upcoming before released. */
    private val listMergedDataMutableLiveData = MutableLiveData(tempHashMap)

    init {
        // The injected client is stored on the inherited property that the request call below
        // uses.
        this.zensatixClient = zensatixClient
        // Each emission of the map appends its non-null sections after the rows already held, in
        // the map's entry order. If the mediator has no wrapper yet, the emission is dropped.
        testViewListMediatorLiveData.addSource(listMergedDataMutableLiveData) { sections: LinkedHashMap<Int, Any?> ->
            val rows = testViewListMediatorLiveData.value?.data ?: return@addSource
            sections.entries.filter { it.value != null }.forEach { rows.add(ItemViewObject(it.key, it.value)) }
            // A new wrapper is set, rather than only changing the list, so that observers are
            // notified.
            testViewListMediatorLiveData.value = ResponseDataWrapper(data = rows)
        }
    }

    fun getTradingPost(url: String?) {
        zensatixClient.getTradingPostResponse(getRequestUrl(url)).enqueue(object : Callback<GenericTradingPostResponse> {
            override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
            }

            override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                if (!response.isSuccessful) {
                    // Keeps the failing request url as the current one, then shows the error with
                    // its HTTP code.
                    setCurrentUrl(call.request().url.toString())
                    testViewListMediatorLiveData.value =
                        ResponseDataWrapper(error = Throwable("Failed to load. \nError: ${response.code()}"))
                    return
                }
                // Only a successful answer records the first page url.
                setFirstPageUrl(call.request().url.toString())
                // A null body or missing drops leaves the rows untouched.
                val drops = response.body()?.drops ?: return
                val map = listMergedDataMutableLiveData.value ?: return
                // A section is stored only when it has items.
                if (drops.upcoming?.items?.isNotEmpty() == true) map[VIEW_TYPE.UPCOMING_DROPS] = drops.upcoming
                if (drops.released?.items?.isNotEmpty() == true) map[VIEW_TYPE.RELEASED_DROPS] = drops.released
                // Setting the same map instance again still notifies the mediator source, which
                // builds the rows.
                listMergedDataMutableLiveData.value = map
            }
        })
    }
}
