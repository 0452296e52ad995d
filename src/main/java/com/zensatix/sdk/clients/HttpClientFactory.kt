/*
 * Contract for building authenticated or basic OkHttp clients sharing a User-Agent.
 */
package com.zensatix.sdk.clients

import okhttp3.OkHttpClient as HttpClient

interface HttpClientFactory {
    fun createAuthHttpClient(): HttpClient
    fun createBasicHttpClient(): HttpClient
    var userAgent: String
}
