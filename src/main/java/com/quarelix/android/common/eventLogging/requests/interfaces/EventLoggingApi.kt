package com.quarelix.android.common.eventLogging.requests.interfaces

import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Event log service. The path is relative, so it resolves under the client's base url.
 */
interface EventLoggingApi {

    @POST("systems/{systemName}/events")
    fun sendEvents(@Path("systemName") systemName: String, @Body eventSetRequest: EventSetRequest): Call<ResponseBody>
}
