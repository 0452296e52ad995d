/*
 * Downloads the signed-in user's bookmark list, stores it in a BookmarkCache and reports the
 * outcome through two callbacks. The endpoint comes from the mobile config for the user's content
 * region and is resolved once, when the fetcher is built. fetchBookmarks sets the client token
 * from the session and then makes an asynchronous call. Its Retrofit callback either records a
 * Crashlytics report on a transport failure, or handles the HTTP response: a non-success code is
 * logged, and a success saves the bookmarks.
 */
package unnamed

import com.quarelix.android.zensatix.regions.RegionOption as ContentRegion
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager as ConfigRepository
import com.quarelix.android.zensatix.utils.UserConfigHelper as AccountStore
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.clients.ZensatixClient
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarkFetcher(
    private val userSession: AccountStore,
    configRepository: ConfigRepository,
    private val client: ZensatixClient,
    private val repository: BookmarkCache
) {
    /**
     * This is evaluated only at construction, so a later change of region or config is not seen.
     * It becomes null if any link in the chain is null.
     */
    private val serviceEndpoints = configRepository
        .mobileConfigSet
        ?.getMobileConfigByRegion(ContentRegion.withKey(userSession.contentRegion))
        ?.serviceEndpoints

    fun fetchBookmarks(
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Unauthenticated users get neither callback, so a caller waiting on onSuccess or
        // onFailure is never notified.
        if (!userSession.isAuthenticated) return

        client.setToken(userSession.authenticationSession?.jsonWebToken)

        // This may be null and is passed to the client unchanged.
        val bookmarksIds = serviceEndpoints?.bookmarksIds
        client.getBookmarkIdsWithCallback(
            bookmarksIds,
            object : Callback<BookmarkListResponse> {
                override fun onFailure(
                    call: Call<BookmarkListResponse>,
                    t: Throwable
                ) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val keys = CustomKeysAndValues.Builder()
                    keys.putString("info", "api: getBookmarkIds")
                    // A missing endpoint is recorded as an empty string, because the key needs a
                    // non-null value.
                    keys.putString("url", bookmarksIds ?: "")
                    crashlytics.setCustomKeys(keys.build())
                    crashlytics.recordException(Exception("getBookmarkIds Response Error"))

                    onFailure.invoke()
                }

                override fun onResponse(
                    call: Call<BookmarkListResponse>,
                    response: Response<BookmarkListResponse>
                ) {
                    val bookmarks = response.body()
                    when {
                        !response.isSuccessful -> {
                            ResponseLogger.log(response, "getBookmarkIds")
                            onFailure.invoke()
                        }
                        else -> {
                            // A successful response with no body or no bookmark list still reaches
                            // onSuccess, and the cache is left as it was.
                            bookmarks?.bookmarks?.let { repository.setBookmarks(it) }
                            onSuccess()
                        }
                    }
                }
            }
        )
    }
}
