/*
 * Builds OkHttp clients from one of two injected base clients, adding a header-writing
 * interceptor, the shared logging interceptor, the injected interceptors and any authenticator.
 * Headers are read from this instance and ZensatixApiConfig on each request. Only the
 * authenticated variant adds the bearer token and Accept-Language.
 */
package com.zensatix.sdk.clients

import android.content.res.Configuration
import okhttp3.Authenticator
import unnamed.HostMatcher
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Interceptor
import okhttp3.Request
import unnamed.TokenStore

class HttpClientFactoryImpl(
    private val interceptors: List<Interceptor>,
    private val authenticator: Authenticator?,
    private var screenLayout: Int,
    private val basicHttpClient: HttpClient,
    private val authHttpClient: HttpClient
) : HttpClientFactory {

    /**
     * Read on every request rather than when the client is built, so setting it later changes the
     * User-Agent of clients already created.
     */
    override var userAgent = ""

    companion object {
        const val TAG = "HttpClientFactory"
    }

    private fun createHttpClient(isAdvancedWithAuthentication: Boolean): HttpClient {
        // newBuilder keeps the base client's settings, such as timeouts, and leaves the base
        // client itself unchanged.
        val client = (if (isAdvancedWithAuthentication) authHttpClient else basicHttpClient).newBuilder()

        // Added first, so the logging interceptor and the injected ones run after it and see the
        // finished headers.
        client.addInterceptor { chain ->
            val request = chain.request()
            val requestBuilder: Request.Builder = getBaseHeader(request)
            if (isAdvancedWithAuthentication) {
                // The bearer token is only sent to recognised hosts and never to the token refresh call
                if (!TokenStore.accessToken.isNullOrEmpty()) {
                    // Substring test on the whole URL, so any URL containing the refresh-token
                    // path skips the header.
                    if (!(request.url.toString().contains(ZensatixApiConfig.REFRESH_TOKEN_V2)) && HostMatcher.matches(request.url.host)) {
                        requestBuilder.header(
                            "Authorization",
                            "Bearer " + TokenStore.accessToken
                        )
                    }
                }
                ZensatixApiConfig.acceptLanguageCode?.let { languageCode ->
                    requestBuilder.header("Accept-Language", languageCode)
                }
            } else {
                // Only the basic client marks requests as cacheable, for 300 seconds.
                requestBuilder.header("Cache-Control", "public, max-age=300")
            }

            chain.proceed(requestBuilder.build())
        }

        client.addInterceptor(ZensatixApiConfig.loggingInterceptor)

        this.interceptors.forEach {
            client.addInterceptor(it)
        }

        this.authenticator?.let { authenticator ->
            client.authenticator(authenticator)
        }

        return client.build()
    }

    private fun getBaseHeader(request: Request): Request.Builder {
        // header() replaces any value of the same name, so these fixed values override headers the
        // caller set.
        val requestBuilder = request.newBuilder()
        requestBuilder.header("OS-Type", "android")
        requestBuilder.header("Device-Type", getDeviceType())
        requestBuilder.header("User-Agent", userAgent)
        requestBuilder.header("Accept", ZensatixApiConfig.ACCEPTED_CONTENT_TYPE)
        requestBuilder.header("Content-Type", ZensatixApiConfig.ACCEPTED_CONTENT_TYPE)
        requestBuilder.header("X-Api-Version", ZensatixApiConfig.apiVersion)
        requestBuilder.header("language", ZensatixApiConfig.LANGUAGE_CODE)
        return requestBuilder
    }

    private fun getDeviceType(): String {
        val sizeMask = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Stores the masked bits; masking them again yields the same value, so later calls return
        // the same type.
        screenLayout = sizeMask
        // For example SCREENLAYOUT_SIZE_LARGE maps to tablet, while undefined or any unknown size
        // falls back to phone.
        return when (sizeMask) {
            Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> "phone"
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "phone"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "tablet"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
            else -> {
                "phone"
            }
        }
    }

    override fun createAuthHttpClient(): HttpClient = createHttpClient(true)

    override fun createBasicHttpClient(): HttpClient = createHttpClient(false)
}
