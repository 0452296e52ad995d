package com.quarelix.android.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.tallatia.editorial.pages.tradingPost.ResponseDataWrapper
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Base of the view models that load from the API: it holds the injected client.
 */
@HiltViewModel
open class BaseViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var zensatixClient: ZensatixClient

    /** The list the screens observe; it starts with an empty wrapper, so pages can append to it. */
    val testViewListMediatorLiveData = MediatorLiveData(ResponseDataWrapper())

    /** Pages received, by view type; posted to the list through a source of the mediator. */
    val tempHashMap = LinkedHashMap<Int, Any?>()

    @set:JvmName("assignFirstPageUrl")
    var firstPageUrl: String = ""

    @set:JvmName("assignCurrentUrl")
    var currentUrl: String = ""

    @set:JvmName("assignNextPageUrl")
    var nextPageUrl: String = ""

    fun setFirstPageUrl(url: String) {
        firstPageUrl = url
    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    fun setNextPageUrl(url: String) {
        nextPageUrl = url
    }

    /** A url to retry comes first, then the given url, then the next page, then the first page. */
    fun getRequestUrl(url: String?): String {
        return when {
            currentUrl.isNotEmpty() -> currentUrl.also { currentUrl = "" }
            !url.isNullOrEmpty() -> url
            nextPageUrl.isNotEmpty() -> nextPageUrl
            else -> firstPageUrl
        }
    }

    fun clearUrl() {
        currentUrl = ""
        nextPageUrl = ""
    }
}
