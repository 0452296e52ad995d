/*
 * Declares the Retrofit interface behind ZensatixClient's requests: content reads, editorial login
 * and token refresh, bookmark calls and account-portal logins. Each method takes an @Url argument,
 * so Retrofit sends the request to that url, and only a relative url would be resolved against the
 * builder's base url. ZensatixClient creates one instance on the basic OkHttp client and one on
 * the auth client, and picks which one serves each method.
 */
package com.zensatix.sdk.clients

import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.TokenResponse
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.ResponsePostFromSearch
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The calls of [ZensatixClient]. Every url comes whole from the mobile config or
 * [ZensatixApiConfig]; the suspend ones serve the Kotlin callers.
 */
interface ZensatixApi {
    @GET
    fun mobileConfig(@Url url: String, @Query("version") version: String?): Call<Foundation>

    @GET
    fun posts(@Url url: String, @Query("limit") limit: Int): Call<PostsResponse>

    /**
     * Returning Response keeps the status code and error body reachable, and a non-2xx answer does
     * not throw, unlike generic below.
     */
    @GET
    suspend fun newsFeed(@Url url: String, @Query("limit") limit: Int): Response<PostsResponse>

    /**
     * Returning the body type directly makes Retrofit throw HttpException for a non-2xx answer and
     * return the parsed body otherwise.
     */
    @GET
    suspend fun generic(@Url url: String): GenericResponse

    /**
     * A null query leaves out q entirely instead of sending an empty value.
     */
    @GET
    fun search(@Url url: String, @Query("q") query: String?, @Query("limit") limit: Int): Call<ResponsePostFromSearch>

    @GET
    fun single(@Url url: String): Call<ResponseSingle>

    @GET
    fun hypenet(@Url url: String): Call<HypenetResponse>

    @GET
    fun tradingPost(@Url url: String): Call<GenericTradingPostResponse>

    // editorial account (session + JWT)
    @POST
    fun loginByEmail(@Url url: String, @Body request: EmailLoginRequest): Call<AuthenticationResponse>

    /**
     * The token travels as the access_token query parameter, and a null token drops it from the
     * url.
     */
    @GET
    fun loginByAuthService(@Url url: String, @Query("access_token") accessToken: String?): Call<AuthenticationResponse>

    @POST
    fun signUpByEmail(@Url url: String, @Body request: SignUpRequest): Call<AuthenticationResponse>

    @GET
    fun refreshJsonWebToken(@Url url: String): Call<TokenResponse>

    // bookmarks of the signed-in user
    @GET
    fun bookmarkIds(@Url url: String): Call<BookmarkListResponse>

    @POST
    fun bookmark(@Url url: String, @Body request: BookmarkRequest): Call<WebServiceResponse>

    @GET
    fun bookmarks(@Url url: String): Call<PostsResponse>

    // account portal (access and refresh tokens)
    @GET
    suspend fun configEndpoint(@Url url: String): Response<ResponseBody>

    /**
     * Like the other suspend methods that return Response, a non-2xx login answer comes back as a
     * Response and does not throw.
     */
    @POST
    suspend fun portalLogin(@Url url: String, @Body request: EmailLoginRequest): Response<HbxAuthenticationResponse>

    @POST
    suspend fun portalAppleLogin(@Url url: String, @Body request: AppleSignInRequest): Response<HbxAuthenticationResponse>

    @GET
    suspend fun portalTokenLogin(@Url url: String, @Query("access_token") accessToken: String?): Response<HbxAuthenticationResponse>

    @POST
    suspend fun portalSignUp(@Url url: String, @Body request: SignUpRequest): Response<HbxAuthenticationResponse>

    /**
     * Gson writes the map as a JSON object, so a map with one entry under "refresh_token" becomes
     * an object with that single key.
     */
    @POST
    fun refreshToken(@Url url: String, @Body request: Map<String, String>): Call<HbxAuthenticationResponse>

    @GET
    fun tradingPostBrands(@Url url: String): Call<TradingPostBrandResponse>
}
