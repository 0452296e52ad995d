/*
 * Loads the trading post landing page in one request and shows each non-empty section of the
 * answer as a row. The callback stores the products, feature banners, highlights, feature drops
 * and drops sections under their view type keys, adds the footer text and sets the map again. The
 * observer in init then clears the rows and rebuilds them from the map. A later answer overwrites
 * only the keys it fills; sections it leaves empty keep their earlier value until clearAll nulls
 * them.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.quarelix.android.common.BaseViewModel
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse

import java.util.LinkedHashMap
import java.util.LinkedList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradingPostViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Tag used when logging request failures.
     */
    val TAG = this::class.java.simpleName
    private val mergedDataMutableLiveData = MutableLiveData(tempHashMap)
    var canLoadMore = false

    init {
        // The list is rebuilt from the map: each non-null entry becomes a single row holding the
        // whole section, in the map's key order.
        testViewListMediatorLiveData.addSource(mergedDataMutableLiveData,
            Observer { mapValues: LinkedHashMap<Int, Any?> ->
                testViewListMediatorLiveData.value?.data?.clear()
                mapValues.map { member ->
                    if (member.value != null) {
                        testViewListMediatorLiveData.value?.data.also {
                            it?.add(ItemViewObject(member.key, member.value))
                        }
                    }
                }
                // When the mediator had no value, the adds above did nothing and an empty list is
                // posted.
                testViewListMediatorLiveData.value = ResponseDataWrapper(data = testViewListMediatorLiveData.value?.data ?: LinkedList<ItemViewObject>())
            })
    }

    /**
     * Entries are nulled but their keys are kept; unlike the products model, no urls are cleared
     * here.
     */
    fun clearAll() {
        testViewListMediatorLiveData.value?.clearData()
        tempHashMap.entries.map { it.setValue(null) }
    }

    fun getTradingPost(url: String? = "") {
        // The given url is taken as the first page url only while no rows are shown, that is, on
        // the first load or after clearAll.
        if (testViewListMediatorLiveData.value?.data.isNullOrEmpty())
            setFirstPageUrl(url ?: "")

        zensatixClient.getTradingPostResponse(getRequestUrl(url))
            .enqueue(object : Callback<GenericTradingPostResponse> {
                override fun onFailure(call: Call<GenericTradingPostResponse>, t: Throwable) {
                    Log.d(TAG, "failed= $t")
                    testViewListMediatorLiveData.value = ResponseDataWrapper(error = t)
                }

                override fun onResponse(call: Call<GenericTradingPostResponse>, response: Response<GenericTradingPostResponse>) {
                    if (!response.isSuccessful) {
                        setCurrentUrl(call.request().url.toString())
                        // The error text carries the HTTP status, for example "Failed to load.
                        // \nError: 404".
                        testViewListMediatorLiveData.value = ResponseDataWrapper(
                            error = Throwable("Failed to load. \nError: ${response.code()}")
                        )
                        return
                    }

                    response.body()?.let { body ->
                        mergedDataMutableLiveData.value?.let { map ->

                            body.products?.let {
                                // A section with null or empty items is not stored, so any earlier
                                // value under that key stays shown.
                                if (it.items?.isNotEmpty() == true)
                                    map[VIEW_TYPE.PRODUCTS] = it
                            }

                            body.featureBanners?.let {
                                if (it.items?.isNotEmpty() == true)
                                    map[VIEW_TYPE.FEATURE_BANNER] = it
                            }

                            body.highlights?.let {
                                if (it.items?.isNotEmpty() == true)
                                    map[VIEW_TYPE.HIGHLIGHTS] = it
                            }

                            body.featureDrops?.let {
                                if (it.items?.isNotEmpty() == true)
                                    map[VIEW_TYPE.FEATURE_DROPS] = it
                            }

                            body.drops?.let {
                                if (it.items?.isNotEmpty() == true)
                                    map[VIEW_TYPE.UPCOMING_DROPS] = it
                            }

                            // Set on every successful body, so the list always ends with the footer.
                            map[VIEW_TYPE.FOOTER] =
                                "Products offered on this site are offered from independent retailers. Acme Media may earn affiliate commission when you purchase something through our site and links provided."

                            // Setting the same map again triggers the observer to rebuild the
                            // rows.
                            mergedDataMutableLiveData.value = map
                        }
                    }
                }
            })
    }
}
