/*
 * Builds the Retrofit instance and its OkHttp client for a self-typed family of API clients. The
 * constructor calls initialize(), which runs setDefaults(), initGson() and initRetrofit() in that
 * order, because each step reads fields the one before it sets. Every request passes through an
 * interceptor that adds User-Agent and, when set, the DeviceToken and Authorization headers. The
 * logging interceptor is shared, so setLogLevel changes logging for the client already built. A
 * static list of domains backs the host check in isDomainSupported.
 */
package com.quarelix.android.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ChildApiClient is the concrete subclass, so chained calls such as setLogLevel return that
 * subtype and not the base type.
 */
abstract class ApiClient<ChildApiClient : ApiClient<ChildApiClient>>(protected val appVersion: String, @get:JvmName("getBaseUrl")
                                                                     var baseUrl: String) {

    companion object {

        /**
         * Bare domains only: a host matches an entry exactly or as any subdomain of it.
         */
        private val supportedDomains = arrayListOf("newsportal.example", "newsportal-cn.example", "newsportal-kr.example", "stylemag.example", "skatevideo.example", "shopfront.example", "shopfront-cn.example", "beautymag.example", "kidsmag.example")

        val fullSupportedDomainList: ArrayList<String>
            get() = supportedDomains
    }

    /**
     * Retrofit is built from this value set in setDefaults; the baseUrl constructor argument is
     * used only as the default input of isDomainSupported.
     */
    protected open lateinit var BASE_URL: String
    protected open lateinit var USER_AGENT: String
    protected open var connectTimeout: Long = 8
    protected open var readTimeout: Long = 8
    protected open var writeTimeout: Long = 8
    protected val self: ChildApiClient
    protected open lateinit var DATE_FORMAT: String
    protected open lateinit var gson: Gson
    protected open lateinit var retrofit: Retrofit
    protected open lateinit var httpLoggingInterceptor: HttpLoggingInterceptor

    /**
     * Both tokens are read on each request, so assigning new values after construction affects
     * later calls without rebuilding Retrofit.
     */
    var deviceToken: String? = ""

    var jwt: String? = ""

    init {

        @Suppress("UNCHECKED_CAST")
        this.self = this as ChildApiClient

        // Runs inside the base constructor, before any subclass property initializers, so
        // overrides of the init steps must not depend on subclass fields.
        initialize()
    }

    protected open fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .protocols(mutableListOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    // USER_AGENT must already be set by setDefaults, or reading the lateinit
                    // property throws.
                    requestBuilder.addHeader("User-Agent", USER_AGENT)
                    if (!TextUtils.isEmpty(deviceToken)) {
                        requestBuilder.addHeader("DeviceToken", deviceToken!!)
                    }
                    // Copied to a local so the emptiness check and the header use the same value
                    // even if jwt is reassigned on another thread.
                    val currentJwt = jwt
                    if (!TextUtils.isEmpty(currentJwt)) {
                        // The token is sent as the whole header value, with no scheme prefix
                        // added.
                        requestBuilder.addHeader("Authorization", currentJwt!!)
                    }
                    chain.proceed(requestBuilder.build())
                }
                .addInterceptor(httpLoggingInterceptor)
                .build()
    }

    protected open fun initialize() {
        self.setDefaults()
        initGson()
        httpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging starts off; callers turn it on with setLogLevel.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        initRetrofit()
    }

    protected open fun setDefaults() {
        BASE_URL = "https://newsportal.example"
        USER_AGENT = "AndroidClient/$appVersion"
        connectTimeout = 8
        readTimeout = 8
        DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    }

    protected open fun initGson() {
        // DATE_FORMAT must be assigned first, which initialize guarantees by calling setDefaults
        // before this.
        gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()
    }

    protected fun initRetrofit() {
        val client = createOkHttpClient()
        retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }

    @Suppress("unused", "UNCHECKED_CAST")
    fun setLogLevel(logLevel: HttpLoggingInterceptor.Level): ChildApiClient {
        // The interceptor instance is already in the client's chain, so the new level takes effect
        // without rebuilding.
        httpLoggingInterceptor.level = logLevel
        return this as ChildApiClient
    }

    /**
     * Checks whether the host of [url] is one of the supported domains or a subdomain of one.
     */
    fun isDomainSupported(url: String = baseUrl): Boolean {

        try {
            val host = URI(url).host

            for (d in supportedDomains) {
                // The dot prefix keeps lookalikes out: "api.newsportal.example" matches, but
                // "fakenewsportal.example" does not.
                if (host.equals(d, ignoreCase = true) || host.endsWith(".$d", ignoreCase = true)) return true
            }
        } catch (e: Throwable) {
            // A URL that cannot be parsed or has no host makes the check return false instead of
            // throwing.
            return false
        }

        return false
    }
}
