/*
 * Keeps an activity's shared state in step with the server: the auth session, the regional mobile
 * config, the locale, the bookmark cache and the share sheet. onCreate copies the stored session
 * into the injected client and reads the region's config. Each onResume reloads bookmark ids for
 * signed-in users and checks the JSON Web Token, refreshing it when it is close to expiry. Failed
 * refreshes retry on five-second timers, which onDestroy cancels. toggleBookmark calls the server
 * first, then updates bookmarkCache and broadcasts a BookmarkUpdated event only when the call
 * succeeds.
 */
package com.tallatia.editorial

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment.Companion.ARG_POST_IMAGE_URI
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment.Companion.ARG_POST_LINK
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment.Companion.ARG_POST_TITLE
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.TokenResponse
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Class that will handle common needs of different activities.
 */
@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity() {
	// Modify to allow devices to change to any orientation
	val ENABLE_TABLET_LANDSCAPE_MODE = true
	/**
	 * Log tag; open so subclasses can supply their own name.
	 */
	open var TAG: String = BaseActivity::class.java.simpleName
	/**
	 * Resolved through Kodein rather than Hilt; read by loadBookmarks and toggleBookmark.
	 */
	val bookmarkCache by instance<BookmarkCache>()
	/**
	 * Counts loadBookmarks attempts; only calls that raise it to 1, 2 or 3 send a request.
	 */
	var loadBookmarkRetryCounter = 0
	/**
	 * 86,400 seconds, used for the five-day expiry margin in isJwtExpired.
	 */
	val secondsInOneDay = 24 * 60 * 60
	/**
	 * Reset to 0 in onResume, so each resume starts with a fresh retry budget.
	 */
	var refreshTokenRetryCounter = 0
	/**
	 * Holds the pending retry timers so onDestroy can cancel them.
	 */
	private val refreshTokenRetryDisposables = CompositeDisposable()

	/**
	 * Hilt injects these fields during super.onCreate, so they must not be read before that call
	 * returns.
	 */
	@Inject
	lateinit var zensatixClient: ZensatixClient

	@Inject
	lateinit var mobileConfigCacheManager: MobileConfigCacheManager
	/**
	 * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var mobileConfig: HBMobileConfig

	protected override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		zensatixClient.authenticationSession = userConfigHelper.authenticationSession
		// The !! throws NullPointerException if no mobile config set has been cached yet.
		mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion);
		}

	override fun onDestroy() {
		// Cancels timers still waiting, so refreshJsonWebToken is not called after the activity is
		// destroyed.
		refreshTokenRetryDisposables.clear()
		super.onDestroy()
	}

	// Keeps the selected region's locale and layout direction when the configuration changes.
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// The process default locale is replaced with the region's locale on every configuration
		// change, not only the resources' locale.
		Locale.setDefault(selectedRegion.locale)
		// Update locale and layout
		resources.configuration.setLocale(selectedRegion.locale)
		resources.configuration.setLayoutDirection(selectedRegion.locale)
		resources.configuration.updateFrom(newConfig)
		LanguageHelper.with(baseContext).loadDefaultLocaleConfig()
	}

	protected override fun onResume() {
		super.onResume()

		// Setting visibility flags to 0 clears any fullscreen or hide-navigation flags left on the
		// window.
		if (window != null && window.decorView != null) {
			window.decorView.setSystemUiVisibility(0)
		}

		if (userConfigHelper.isAuthenticated) {
			loadBookmarks()
		}
		refreshTokenRetryCounter = 0
		refreshJsonWebToken()
	}

	/**
	 * Does nothing for signed-out users or for tokens outside the expiry margin; on success it
	 * keeps the session id and swaps in the new token.
	 */
	protected fun refreshJsonWebToken() {
		if (userConfigHelper.isAuthenticated) {
			zensatixClient.authenticationSession = userConfigHelper.authenticationSession
			if (isJwtExpired(userConfigHelper.authenticationSession.jsonWebToken)) {
				zensatixClient.getRefreshedJsonWebTokenWithCallback(object : Callback<TokenResponse> {
					override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
						response?.let { res ->
							if (res.isSuccessful) {
								val tokenResponse = res.body()
								if (tokenResponse != null) {
									val token = tokenResponse.token
									token?.let { j ->
										userConfigHelper.authenticationSession?.let { s ->
											userConfigHelper.authenticationSession = AuthenticationSession(s.sessionId, j)
											// The client gets the new session too, so later calls
											// send the refreshed token.
											zensatixClient.authenticationSession = userConfigHelper.authenticationSession
										}
									}
								}
							} else {
								// A 401 means the refresh was rejected, so it asks the user to log
								// in again instead of retrying.
								if (res.code() == 401) {
									val customDialog = CustomDialog(this@BaseActivity)
									customDialog.withPositiveAction {
										startActivity(Intent(this@BaseActivity, LoginActivity::class.java))
									}
									customDialog.show(message = getString(R.string.session_expired))
								} else {
									// Any other error status goes through the same limited retry
									// as a network failure.
									retryRefreshToken()
								}
							}
						}
					}

					override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
						retryRefreshToken()
					}
				})
			}
		}
	}

	/**
	 * Splits the token on dots, URL-safe Base64-decodes the payload part and compares its exp
	 * claim, in seconds, with now plus five days. Example: now 1,000,000 and exp 1,400,000 gives
	 * 1,400,000 <= 1,432,000, so true and a refresh happens. A null token counts as expired.
	 */
	protected fun isJwtExpired(jwt: String?): Boolean {
		jwt?.let {
			val jwtParts = it.split(".")
			// A token with no dot throws IndexOutOfBoundsException here, and a payload without exp
			// throws JSONException.
			val jwtPayload = JSONObject(String(Base64.decode(jwtParts[1], Base64.URL_SAFE)))
			return jwtPayload.getLong("exp") <= System.currentTimeMillis() / 1000L + 5 * secondsInOneDay	// 5 days
		}

		return true
	}

	protected fun retryRefreshToken() {
		// The counter is raised before the check, so values 1 and 2 schedule a retry and 3 stops.
		// That allows at most two retries after each reset in onResume.
		if (++refreshTokenRetryCounter < 3) {
			// Waits five seconds and then refreshes on the main thread, where the callbacks touch
			// activity state and dialogs.
			refreshTokenRetryDisposables.add(Observable.timer(5000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Consumer<Long?> {
					@Throws(Exception::class)
					override fun accept(aLong: Long?) {
						refreshJsonWebToken()
					}
				}))
		}
	}

	/**
	 * Lets tablets rotate freely while the flag is on, and locks other devices to portrait.
	 */
	protected fun initActivityOrientation() {
		if (HBUtil.isTablet(application) && ENABLE_TABLET_LANDSCAPE_MODE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
	}

	/**
	 * Passes title and link to the share bottom sheet; the image argument is left out when the
	 * request has no image URI.
	 */
	protected fun showShareArticleDialog(shareRequest: ArticleShareRequest) {
		val bundle = Bundle()
		bundle.putString(ARG_POST_TITLE, shareRequest.getTitle())
		bundle.putString(ARG_POST_LINK, shareRequest.getUrl())
		val imageUrl = shareRequest.getImageUri()
		if (imageUrl != null) {
			bundle.putString(ARG_POST_IMAGE_URI, imageUrl.toString())
		}

		val shareArticleBottomSheetDialogFragment = ShareArticleBottomSheetDialogFragment.getInstance(bundle)
		// "share" is the fragment tag for this dialog.
		shareArticleBottomSheetDialogFragment.show(supportFragmentManager.beginTransaction(), "share")
	}

	/**
	 * Fetches the server's bookmark ids into bookmarkCache, calling itself again on failure until
	 * the counter limit is passed.
	 */
	protected fun loadBookmarks() {
		if (++loadBookmarkRetryCounter > 3) {
			return
		}
		zensatixClient.authenticationSession = userConfigHelper.authenticationSession
		zensatixClient.getBookmarkIdsWithCallback(object : Callback<BookmarkListResponse?> {
			override fun onResponse(
				call: Call<BookmarkListResponse?>,
				response: Response<BookmarkListResponse?>
			) {
				val bookmarkListResponse = response.body()
				// A failed status starts another attempt, and a body that is present is still
				// written to the cache.
				if (!response.isSuccessful) {
					loadBookmarks()
				}
				if (bookmarkListResponse != null) {
					bookmarkCache.setBookmarks(bookmarkListResponse.getBookmarks())
				}
			}

			override fun onFailure(call: Call<BookmarkListResponse?>, t: Throwable) {
				Log.e(TAG, "failed to load bookmark ids from server", t)
				loadBookmarks()
			}
		})
	}

	/**
	 * Chooses remove or add by whether the blog and post ids already exist in bookmarkCache, so
	 * the cache has to be loaded for the toggle to go the right way.
	 */
	protected fun toggleBookmark(event: BookmarkRequestEvent) {
		val bookmarkEntry = BookmarkEntry()
		val bookmarkRequest: BookmarkRequest = event.getBookmarkRequest()
		bookmarkEntry.setBlogId(bookmarkRequest.getBlogId())
		bookmarkEntry.setPostId(bookmarkRequest.getPostId())
		if (bookmarkCache.exists(bookmarkEntry)) {
			zensatixClient.removeBookmarkWithCallback(bookmarkRequest, object : Callback<WebServiceResponse?> {
				override fun onResponse(
					call: Call<WebServiceResponse?>,
					response: Response<WebServiceResponse?>
				) {
					if (!response.isSuccessful()) {
						val customDialog = CustomDialog(this@BaseActivity)
						customDialog.show(
							"Cannot remove bookmark",
							getString(R.string.no_network_connection).toString() + "\n\n" + "error:" + response.errorBody() + "\n" + "error code: " + response.code()
						)
						return
					}
					// Cache change and broadcast happen only after the server confirms, so
					// listeners never see an unsaved state.
					bookmarkCache.removeBookmark(bookmarkEntry)
					val baseEvent = BaseEvent()
					baseEvent.setEventType(EventType.BookmarkUpdated)
					GeneralAppEventAction.getInstance().setBaseEvent(baseEvent)
				}

				override fun onFailure(call: Call<WebServiceResponse?>, t: Throwable) {
					// Only IOException failures show a dialog; other exceptions end silently.
					if (t is IOException) {
						val customDialog = CustomDialog(this@BaseActivity)
						customDialog.show(
							"Cannot remove bookmark",
							getString(R.string.no_network_connection).toString() + "\n\n" + t
						)
					}
				}
			})
		} else {
			zensatixClient.addBookmarkWithCallback(bookmarkRequest, object : Callback<WebServiceResponse?> {
				override fun onResponse(
					call: Call<WebServiceResponse?>,
					response: Response<WebServiceResponse?>
				) {
					if (!response.isSuccessful()) {
						val customDialog = CustomDialog(this@BaseActivity)
						customDialog.show(
							"Cannot remove bookmark",
							getString(R.string.no_network_connection).toString() + "\n\n" + "error:" + response.errorBody() + "\n" + "error code: " + response.code()
						)
						return
					}
					// Mirrors the remove path: cache first, then the BookmarkUpdated event through
					// GeneralAppEventAction.
					bookmarkCache.addBookmark(bookmarkEntry)
					val baseEvent = BaseEvent()
					baseEvent.setEventType(EventType.BookmarkUpdated)
					GeneralAppEventAction.getInstance().setBaseEvent(baseEvent)
				}

				override fun onFailure(call: Call<WebServiceResponse?>, t: Throwable) {
					// Every failure is logged, but only IOException failures show a dialog.
					Log.e(TAG, "failed to update bookmark", t)
					if (t is IOException) {
						val customDialog = CustomDialog(this@BaseActivity)
						customDialog.show(
							"Cannot remove bookmark",
							getString(R.string.no_network_connection).toString() + "\n\n" + t
						)
					}
				}
			})
		}
	}
}
