/*
 * Sends batches of analytics events over HTTP with Retrofit and OkHttp. Construction builds the
 * whole stack once, so the companion's baseUrl and timeouts must be set before a client is
 * created. Header values live in mutable fields that the interceptor reads on every request, so
 * updating jwt, deviceToken or platform affects later calls without a rebuild. sendEvents queues
 * the request asynchronously and reports through the caller's callback.
 */
package com.quarelix.android.common.eventLogging

import android.text.TextUtils
import com.quarelix.android.common.eventLogging.requests.interfaces.EventLoggingApi
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class EventLoggingClient(appVersion: String) {

    companion object {
        /** Set by the app from the string resource event_log_base_url before clients are built. */
        var baseUrl = "https://log.zensatix.com"
        /**
         * Connect and read timeouts, in seconds, applied when the OkHttp client is built.
         */
        private var connectTimeoutSeconds = 8
        private var readTimeoutSeconds = 8

        const val PLATFORM_FCM = "android"
        const val PLATFORM_NO_FCM = "android-nofcm"
    }

    var systemName = "zensatix"
    var jwt: String? = null
    var deviceToken = ""
    var platform = PLATFORM_FCM
    var userAgent = "EventLoggingClient/$appVersion"

    protected lateinit var eventLoggingApi: EventLoggingApi
    protected lateinit var httpLoggingInterceptor: HttpLoggingInterceptor


    init {
        initApi()
    }


    protected fun initApi() {
        // Dates in request bodies are written with this pattern, including the zone offset.
        val jacksonMapper = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();

        // logging
        httpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging is off by default; setLogLevel later changes the level on this same interceptor
        // instance.
        httpLoggingInterceptor.level = Level.NONE

        // http client
        val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                    var builder = request.newBuilder()

                    builder.addHeader("User-Agent", userAgent)

                    if (!TextUtils.isEmpty(deviceToken)) {
                        builder.addHeader("DeviceToken", deviceToken)
                    }

                    // If we are logged in, add the bearer.
                    val currentJwt = jwt
                    if (currentJwt != null && !TextUtils.isEmpty(currentJwt)) {
                        builder.addHeader("Authorization", currentJwt)
                    }

                    if (!TextUtils.isEmpty(platform)) {
                        builder.addHeader("Platform", platform)
                    }

                    var newReq = builder.build()

                    chain.proceed(newReq)
                }
                .addInterceptor(this.httpLoggingInterceptor)

        // retrofit client
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(jacksonMapper))
                .client(clientBuilder.build())
                .build()

        // API
        eventLoggingApi = retrofit.create(EventLoggingApi::class.java)

    }

    fun sendEvents(eventSetRequest: EventSetRequest, callback: Callback<ResponseBody>): EventLoggingClient {
        eventLoggingApi.sendEvents(systemName, eventSetRequest).enqueue(callback)
        // Returns this so calls can be chained.
        return this
    }

    fun setLogLevel(logLevel: Level): EventLoggingClient {
        httpLoggingInterceptor.level = logLevel
        return this
    }


}
