/*
 * Retrofit calls of the recommendation service; every method returns an unexecuted Call for the
 * caller to run. The system name fills the first path segment of each relative endpoint. The feed
 * can be fetched either by query parameters or by a full page url.
 */
package com.quarelix.android.common.recommendation.requests.interfaces

import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.quarelix.android.common.recommendation.responses.models.SubscriptionResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Recommendation feed service. Paths are relative, so they resolve under the client's base url.
 */
interface RecomInterface {

    /**
     * A null systemName makes Retrofit reject the request, as path values may not be null, even
     * though the parameter type allows it.
     */
    @GET("{systemName}/categories")
    fun availableCategories(@Path("systemName") systemName: String?): Call<AvailableCategoriesResponse>

    /**
     * Sends start, limit and region as query parameters on {systemName}/feed; region, unlike
     * systemName, cannot be null here.
     */
    @GET("{systemName}/feed")
    fun yoursFeed(@Path("systemName") systemName: String?, @Query("start") startPos: Int,
                  @Query("limit") limit: Int, @Query("region") region: String): Call<PostsResponse>

    /** The next page, from the previous page's _links.next. */
    @GET
    fun yoursFeed(@Url url: String): Call<PostsResponse>

    /**
     * The request body is written by the client's converter, and the same rule on a null
     * systemName applies.
     */
    @POST("{systemName}/subscribe")
    fun subscribe(@Path("systemName") systemName: String?, @Body subscribeRequest: SubscribeRequest): Call<SubscriptionResponse>

    @POST("{systemName}/register")
    fun registerDevice(@Path("systemName") systemName: String?, @Body registerRequest: RegisterRequest): Call<RegisterResponse>
}
