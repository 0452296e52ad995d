package com.zensatix.sdk.clients.interceptor

import java.util.Collections
import java.util.concurrent.TimeUnit
import unnamed.HttpUrl
import unnamed.Interceptor
import unnamed.Request
import unnamed.Response

class TimeoutInterceptor : Interceptor {
    companion object {
        const val TIMEOUT = "TIMEOUT"
    }

    // Applies a per-request timeout in milliseconds taken from the TIMEOUT header, which is stripped before proceeding
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url: HttpUrl = request.url
        val method = request.method
        val body = request.body
        // Tags are copied so the rebuilt request keeps them.
        val tags: MutableMap<Class<*>, Any> = if (request.tags.isEmpty()) {
            LinkedHashMap()
        } else {
            request.tags.toMutableMap()
        }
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
        val newRequest = Request(
            url,
            method,
            newHeader.build(),
            body,
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        )
        return newChain.proceed(newRequest)
    }
}
