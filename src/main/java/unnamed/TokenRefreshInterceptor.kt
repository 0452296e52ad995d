/*
 * Handles OkHttp authentication challenges by refreshing the session token and retrying the
 * request with a new Bearer header. Only one caller refreshes at a time: the caller that wins the
 * shared refreshing flag closes refreshLock and calls the refresh endpoint, while concurrent
 * callers wait on refreshLock and reuse the new token only if tokenAvailable reports that the
 * refresh worked. New tokens pass through AuthResponseHandler into AuthSession. Paths that end the
 * session call onInvalidated and return null, which tells OkHttp to stop retrying.
 */
package unnamed

import android.os.ConditionVariable
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * onRequest sees every challenged response before any decision is made; onInvalidated runs
 * whenever the session is given up.
 */
class TokenRefreshInterceptor(
    val api: RefreshTokenApi,
    val responseHandler: AuthResponseHandler,
    val onInvalidated: () -> Unit,
    val onRequest: ((Response) -> Unit)?
) :
    Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: Route?, priorResponse: Response): Request? {
        onRequest?.invoke(priorResponse)
        val request = priorResponse.request
        val url = request.url.toString()
        // No refresh is attempted when the failed request is the refresh call itself, which
        // prevents a loop, or when no refresh token is stored; both cases fall through to
        // invalidation at the end.
        if (!url.contains(api.getRefreshTokenUrl()) && api.getRefreshToken() != null) {
            // true while the refresh token has not expired yet
            val isRefreshTokenValid = run {
                val refreshTokenExpiration = api.getRefreshTokenExpiration()
                if (refreshTokenExpiration != null) {
                    try {
                        // The pattern has no zone, so the expiration is read in the device's
                        // default time zone; a null, unparsable or past value counts as expired.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .parse(refreshTokenExpiration)
                            ?.after(Date()) ?: false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else false
            }
            if (isRefreshTokenValid) {
                val headerString = api.getToken()
                // another request is already refreshing: wait for it and reuse the new token
                if (!refreshing.compareAndSet(false, true)) {
                    // Waits up to 20000 ms for the refreshing caller to open the lock. On timeout,
                    // or if that refresh failed and left tokenAvailable false, this caller returns
                    // null.
                    return if (refreshLock.block(20000L)) {
                        api.getToken()
                        val localToken = api.getToken()
                        if (!localToken.isNullOrEmpty() && tokenAvailable.get())
                            request.newBuilder()
                                .header("Authorization", "Bearer $localToken")
                                .build()
                        else
                            null
                    } else
                        null
                }
                // Both are reset before the refresh starts, so new waiters block and cannot pick
                // up the old token.
                tokenAvailable.set(false)
                refreshLock.close()

                synchronized(this) {
                    val refreshToken = api.getRefreshToken()
                    // The refresh token was cleared after the check above, so the state is reset,
                    // waiters are released, stored tokens are cleared, and execution continues to
                    // the null return after the block.
                    if (refreshToken == null) {
                        tokenAvailable.set(false)
                        refreshing.set(false)
                        refreshLock.open()
                        responseHandler.saveTokens(null)
                        onInvalidated()
                    } else {
                        val call = api.callRefreshToken(refreshToken)
                        val response = try {
                            call.execute()
                        } catch (e: IOException) {
                            // The flags are reset and the lock opened before rethrowing, so
                            // waiters are not left blocked for the full timeout and a later
                            // challenge can try again.
                            tokenAvailable.set(false)
                            refreshing.set(false)
                            refreshLock.open()
                            throw e
                        }
                        // Only an HTTP 200 with a non-null body counts as a successful refresh.
                        val user = if (response.code() == 200) response.body() else null

                        return if (user != null) {
                            SessionInitializer.applyAuthResponse(
                                user,
                                responseHandler ,
                                api
                            )
                            // The token is read back from api after applyAuthResponse, so the
                            // retry uses whatever that call applied.
                            val locaToken = api.getToken()
                            // tokenAvailable is set before refreshLock opens, so woken waiters see
                            // the refresh as successful and reuse the same token.
                            tokenAvailable.set(true)
                            refreshing.set(false)
                            val built = request.newBuilder()
                                .header("Authorization", "Bearer $locaToken")
                                .build()

                            refreshLock.open()
                            built

                        } else {
                            tokenAvailable.set(false)
                            refreshing.set(false)
                            refreshLock.open()
                            responseHandler.saveTokens(null)
                            onInvalidated()
                            null
                        }
                    }
                }
                return null
            }
        }
        // Reached when the request was the refresh call, when no refresh token exists, or when the
        // refresh token has expired; the session is ended without calling the refresh endpoint.
        tokenAvailable.set(false)
        refreshing.set(false)
        refreshLock.close()
        onInvalidated()
        return null
    }

    /**
     * getRefreshTokenUrl is matched as a substring of the failed request's URL to recognise the
     * refresh call.
     */
    interface RefreshTokenApi {
        fun getToken(): String?
        fun getRefreshToken(): String?
        fun getRefreshTokenExpiration(): String?
        fun getRefreshTokenUrl(): String
        fun callRefreshToken(refreshToken: String): retrofit2.Call<HbxAuthenticationResponse>
    }

    abstract class AuthResponseHandler {
        abstract fun onTokensSaved(response: HbxAuthenticationResponse?)

        /**
         * Copies all three values into AuthSession, or clears all three when the response is null,
         * then passes the same response to onTokensSaved in both cases.
         */
        fun saveTokens(response: HbxAuthenticationResponse?) {
            if (response != null) {
                val token = response.getToken()
                val refreshToken = response.getRefreshToken()
                val refreshTokenExpiration = response.getRefreshTokenExpiration()
                AuthSession.token = token
                AuthSession.refreshToken = refreshToken
                AuthSession.refreshTokenExpiration = refreshTokenExpiration
            } else {
                AuthSession.token = null
                AuthSession.refreshToken = null
                AuthSession.refreshTokenExpiration = null
            }

            onTokensSaved(response)
        }
    }

    /**
     * These fields are static and shared by every interceptor instance: refreshLock starts closed,
     * refreshing starts false, and tokenAvailable starts true.
     */
    companion object {
        @JvmField
        var refreshLock = ConditionVariable(false)
        @JvmField
        var refreshing = AtomicBoolean(false)
        @JvmField
        var tokenAvailable = AtomicBoolean(
            true
        )
    }
}
