/*
 * API client for bookmark and sign-in calls. It builds a BookmarkApi from the inherited retrofit
 * instance during construction. Bookmark calls pass the mutable language code with each request.
 * Sign-in turns a ServiceToken into a one-entry payload and a service name.
 */
package com.quarelix.android.popbee.addon

import com.quarelix.android.common.ApiClient
import com.quarelix.android.popbee.addon.requests.interfaces.BookmarkApi
import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkListFilter
import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkRequest
import com.quarelix.android.popbee.addon.requests.models.ServiceToken
import com.quarelix.android.popbee.addon.responses.models.PopbeeAuthenticationResponse
import com.quarelix.android.popbee.bookmarks.BookmarkResponse
import okhttp3.ResponseBody
import retrofit2.Response

class AddOnClient: ApiClient<AddOnClient>("", "") {
    companion object {
        const val OAUTH_SERVICE_FACEBOOK = "facebook"

        const val OAUTH_SERVICE_GOOGLE = "google"

        const val BOOKMARK_ORDER_BY_BOOKMARK_TIME = "bookmarkTime"

        const val BOOKMARK_ORDER_BY_PUBLISH_TIME = "publishTime"

        const val STATUS_CODE_BAD_REQUEST = 400

        const val STATUS_CODE_UNAUTHORIZED = 401
    }

    protected lateinit var bookmarkApi: BookmarkApi

    /**
     * Init blocks and property initializers run in declaration order. This one runs before
     * languageCode gets "zh-hk", so initialize() must not read languageCode.
     */
    init { initialize() }

    private var languageCode = "zh-hk"

    override fun setDefaults() {
        apiBaseUrl = "https://api.example/"
        userAgent = "/Hypedaddy/PopbeeApp/1.50.7"
        dateFormat2 = "yyyy-MM-dd'T'HH:mm:ss"
    }

    /**
     * super.initialize() runs first, then bookmarkApi is created from retrofit. Every call below
     * needs bookmarkApi, so calling it before this throws on the lateinit property.
     */
    override fun initialize() {
        super.initialize()
        bookmarkApi = retrofit.create(BookmarkApi::class.java)
    }

    suspend fun addBookmark(bookmarkRequest: PopbeeBookmarkRequest): Response<ResponseBody> {
        return bookmarkApi.addBookmark(languageCode, bookmarkRequest.pageId, bookmarkRequest)
    }

    /**
     * The when covers both enum values, so no else branch is needed. For example, GOOGLE with
     * token "abc" sends {"googleIdToken": "abc"} to the "google" service.
     */
    suspend fun authenticateWithServiceToken(serviceToken: ServiceToken): Response<PopbeeAuthenticationResponse> {
        val authPayload = HashMap<String, String>()
        return when(serviceToken.serviceType) {
            ServiceToken.ServiceType.FACEBOOK -> {
                authPayload.put("facebookAccessToken", serviceToken.token)
                bookmarkApi.authenticateWith(OAUTH_SERVICE_FACEBOOK, authPayload)
            }

            ServiceToken.ServiceType.GOOGLE -> {
                authPayload.put("googleIdToken", serviceToken.token)
                bookmarkApi.authenticateWith(OAUTH_SERVICE_GOOGLE, authPayload)
            }
        }
    }

    /**
     * Passes the filter's start position, limit, page and sort key in that order, together with
     * the current language.
     */
    suspend fun getBookmarks(listFilter: PopbeeBookmarkListFilter): Response<BookmarkResponse> {
        return bookmarkApi.getBookmarks(languageCode,
            listFilter.startPosition,
            listFilter.limit,
            listFilter.page,
            listFilter.sortingOrder.sortingKey)
    }

    fun getLanguageCode(): String {
        return languageCode
    }

    suspend fun renewJwt(): Response<PopbeeAuthenticationResponse> {
        return bookmarkApi.renewJwt()
    }

    /**
     * Sends only the page id and no request body, unlike addBookmark.
     */
    suspend fun removeBookmark(bookmarkRequest: PopbeeBookmarkRequest): Response<ResponseBody> {
        return bookmarkApi.removeBookmark(languageCode, bookmarkRequest.pageId)
    }

    /**
     * Returns the same client for chaining. The new code applies to all later add, get and remove
     * calls.
     */
    fun setLanguageCode(langCode: String): AddOnClient {
        languageCode = langCode
        return this@AddOnClient
    }
}
