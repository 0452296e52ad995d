/*
 * Builds a Retrofit client for the recommendation service and exposes its calls for categories,
 * the subscribed feed, subscriptions and device registration. The constructor sets the user agent
 * and runs initClient, which wires a header interceptor and a shared logging interceptor into
 * OkHttp and creates the RecomInterface proxy. The public vars systemName, deviceToken, jwt and
 * apiVersion are read on each request, so setting them after construction changes later calls.
 * Async results arrive on the Android main thread.
 */
package com.quarelix.android.common.recommendation

import com.quarelix.android.common.recommendation.requests.interfaces.RecomInterface
import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.quarelix.android.common.recommendation.responses.models.SubscriptionResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.lang3.StringUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecomClient(appVersion: String) {
    companion object {
        const val RESPONSE_CODE_FILE_NOT_FOUND = 404
        const val RESPONSE_CODE_FORBIDDEN = 403
        const val RESPONSE_CODE_UNAUTHORIZED = 401
        /** Set by the app from the string resource recom_base_url before clients are built. */
        var baseUrl = "https://feed.example"
    }

    /**
     * Passed as the first argument of every interface call here except the url-based feed fetch.
     */
    var systemName: String? = null
    var deviceToken: String? = null
    var jwt: String? = null
    var apiVersion: String? = null
    private var retrofit: Retrofit? = null
    private var apiInterface: RecomInterface? = null
    private var loggingInterceptor: HttpLoggingInterceptor? = null
    protected val userAgent: String

    init {
        userAgent = "RecomClient/$appVersion"
        initClient()
    }

    protected fun initClient() {
        loggingInterceptor = HttpLoggingInterceptor()
        // Logging starts at NONE; setLogLevel changes this same instance, so the built client
        // picks up a new level without being rebuilt.
        loggingInterceptor!!.setLevel(HttpLoggingInterceptor.Level.NONE)

        val builder = OkHttpClient()
            .newBuilder()
            // Adds the user agent and, when set, the device token, auth and API version headers
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuilder = chain.request().newBuilder()
                    requestBuilder.header("User-Agent", userAgent)
                    // isNotEmpty is false for both null and "", so an unset or blank token sends
                    // no header at all rather than an empty one.
                    if (StringUtils.isNotEmpty(deviceToken)) {
                        requestBuilder.header("DeviceToken", deviceToken!!)
                    }
                    // jwt is read once so the emptiness check and the header use the same value
                    // even if another thread changes the field in between.
                    val currentJwt = jwt
                    if (StringUtils.isNotEmpty(currentJwt)) {
                        requestBuilder.header("Authorization", currentJwt!!)
                    }
                    if (StringUtils.isNotEmpty(apiVersion)) {
                        requestBuilder.header("X-Api-Version", apiVersion!!)
                    }
                    return chain.proceed(requestBuilder.build())
                }
            })

        // Interceptors run in the order added, so the logging interceptor sees the request with
        // these headers already set.
        val client = builder.addInterceptor(loggingInterceptor!!).build()

        // baseUrl is read only here, so changing it after construction does not re-point an
        // existing client.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            // Callbacks run on the main thread, as the other clients' do.
            .callbackExecutor(android.os.Handler(android.os.Looper.getMainLooper())::post)
            .build()

        apiInterface = retrofit!!.create(RecomInterface::class.java)
    }

    fun getAvailableCategories(callback: Callback<AvailableCategoriesResponse>) {
        apiInterface!!.availableCategories(systemName).enqueue(callback)
    }

    /**
     * Returns the unstarted Call, leaving the caller to execute or enqueue it.
     */
    fun getSubscribeCategories(startPos: Int, limit: Int, regionCode: String): Call<PostsResponse> {
        return apiInterface!!.yoursFeed(systemName, startPos, limit, regionCode)
    }

    /**
     * Unlike the other feed overload, this passes only the given url and no systemName, region or
     * paging values.
     */
    fun getSubscribeCategories(url: String, callback: Callback<PostsResponse>) {
        apiInterface!!.yoursFeed(url).enqueue(callback)
    }

    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor!!.setLevel(level)
    }

    fun subscribeCategories(
        subscribeRequest: SubscribeRequest,
        callback: Callback<SubscriptionResponse>
    ) {
        apiInterface!!.subscribe(systemName, subscribeRequest).enqueue(callback)
    }

    fun updateDeviceRegistration(
        registerRequest: RegisterRequest,
        callback: Callback<RegisterResponse>
    ) {
        apiInterface!!.registerDevice(systemName, registerRequest).enqueue(callback)
    }
}
