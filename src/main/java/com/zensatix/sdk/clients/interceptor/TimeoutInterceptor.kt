package com.zensatix.sdk.clients.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {
    companion object {
        const val TIMEOUT = "TIMEOUT"
    }

    // Applies a per-request timeout in milliseconds taken from the TIMEOUT header, which is stripped before proceeding
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url: HttpUrl = request.url
        val newHeader = request.headers.newBuilder()

        val timeoutDuration = request.header(TIMEOUT)
        var timeoutInt: Int? = null
        // The header is removed even when its value is not a number; in that case the chain's
        // existing timeouts stay.
        if (timeoutDuration != null) {
            newHeader.removeAll(TIMEOUT)
            timeoutInt = timeoutDuration.toIntOrNull()
        }

        // One value sets connect, read and write alike, so "5000" gives each a five-second limit.
        val newChain =
            chain.withConnectTimeout(timeoutInt ?: chain.connectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .withReadTimeout(timeoutInt ?: chain.readTimeoutMillis(), TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeoutInt ?: chain.writeTimeoutMillis(), TimeUnit.MILLISECONDS)
        checkNotNull(url) { "url == null" }
        // The rebuilt request keeps the url, method, body and tags; only the headers change.
        val newRequest = request.newBuilder().headers(newHeader.build()).build()
        return newChain.proceed(newRequest)
    }
}
