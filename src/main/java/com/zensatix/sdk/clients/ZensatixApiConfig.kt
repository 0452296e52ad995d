/*
 * Holds process-wide API settings: fixed paths and header values, plus mutable base URLs and
 * session data that any code may change at runtime. HttpClientFactoryImpl reads several of these
 * on each request.
 */
package com.zensatix.sdk.clients

import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import unnamed.LoggingInterceptor

object ZensatixApiConfig {
    const val ACCEPTED_CONTENT_TYPE = "application/json"
    const val DEFAULT_TIMEOUT_SECONDS = 60L
    const val DEFAULT_PING_INTERVAL_SECONDS = 3L
    const val DEFAULT_CACHE_MIN: Int = 5
    const val TEMPLATE_FILE_HTML = "templ.fl.html"
    const val LANGUAGE_CODE = "en-US"
    const val END_POINT_URL = "apps/account/config/endpoints"
    const val LOGIN_USER_INFO = "api/v2/shop/users/me"
    const val LOGIN_BY_EMAIL_URL = "api/v2/shop/authentication-token"
    const val REGISTER_BY_EMAIL_URL = "api/v2/shop/register"
    const val REFRESH_TOKEN = "api/v1/token"
    const val REFRESH_TOKEN_V2 = "api/v2/shop/refresh-token"


    const val SHOULD_SET_COOKIE = false

    // SERVER URLs
    var baseEn: String = "https://portal.example/"
    /**
     * Sent as X-Api-Version on every request and read at send time, so a change applies to the
     * next request.
     */
    var apiVersion: String = "2.11"

    var baseLoginUrl: String = "https://account.portal.example/"
    var baseLoginEndpoint: String = "portal"


    var authenticationSession: AuthenticationSession? = null
    /**
     * When null, authenticated requests carry no Accept-Language header.
     */
    var acceptLanguageCode: String? = null

    /**
     * Identity URl for login
     */
     val LOGIN_BY_APPLE_URL: String
        get() {
            // Recomputed on each read, so with baseLoginEndpoint "portal" this gives
            // login/check-portal-apple.
            return "login/check-$baseLoginEndpoint-apple"
        }

     val LOGIN_BY_FACEBOOK_URL: String
        get() {
            return "login/check-$baseLoginEndpoint-facebook"
        }

     val LOGIN_BY_GOOGLE_URL: String
        get() {
            return "login/check-$baseLoginEndpoint-google"
        }

    /**
     * Created on first use; every client the factory builds shares this one instance.
     */
    val loggingInterceptor by lazy { LoggingInterceptor() }
}
