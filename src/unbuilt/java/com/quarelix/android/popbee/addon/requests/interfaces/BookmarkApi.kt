/*
 * Declares Retrofit endpoints for the signed-in account: bookmarks, interest and profile edits,
 * sign-up, login by email, Apple or an external service, token refresh and saved shopping
 * products. Every method except logout is a suspend function returning Response, so HTTP error
 * statuses arrive as unsuccessful responses to inspect rather than as exceptions. Logout returns
 * an RxJava Single, which needs a matching call adapter. Paths with a leading slash resolve from
 * the host root, while "login/check-popbee-apple" and "logout" resolve against the base URL's own
 * path.
 */
package com.quarelix.android.popbee.addon.requests.interfaces

import com.google.gson.JsonObject
import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest
import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkRequest
import com.quarelix.android.popbee.addon.responses.models.PopbeeAuthenticationResponse
import com.quarelix.android.popbee.bookmarks.BookmarkResponse
import io.reactivex.Single
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarkApi {
    /**
     * User/perosnal information for management
     */
    @GET("/api/v1/users/me")
    suspend fun userInfo (): Response<Any>

    /**
     * Get bookmarks
     * @param languageCode
     * @param limit size of page of result
     * @param page page number
     * @param orderBy sort order
     */
    @GET("/v1/languages/{languageCode}/bookmarkedArticles/")
    suspend fun getBookmarks(
            @Path ("languageCode") languageCode: String,
            @Query("startPos") startPos: Int?,
            @Query("limit") limit: Int?,
            @Query("page") page: Int?,
            @Query("orderBy") orderBy: String): Response<BookmarkResponse>

    // this api give all BookmarkId in user
    @GET("/v1/languages/{languageCode}/bookmarks/all/")
    suspend fun getBookmarkAll(
            @Path ("languageCode") languageCode: String
    ): Response<Any>

    /**
     * Add to bookmark
     */
    @POST("/v1/languages/{languageCode}/bookmarks/{postId}")
    suspend fun addBookmark(
            @Path ("languageCode") languageCode: String,
            @Path("postId") postId: String,
            @Body body: PopbeeBookmarkRequest
    ): Response<ResponseBody>

    /**
     * Remove bookmark
     */
    @DELETE("/v1/languages/{languageCode}/bookmarks/{postId}")
    suspend fun removeBookmark(
            @Path ("languageCode") languageCode: String,
            @Path("postId") postId: String
    ): Response<ResponseBody>

    /**
     * The edit endpoints take a prebuilt JsonObject body, so the caller decides the field layout
     * rather than a typed request model.
     */
    @POST("/account/interests")
    suspend fun editInterests(
            @Body body: JsonObject
    ): Response<Any>

    @POST("/account/profile")
    suspend fun editProfile(
            @Body body: JsonObject
    ): Response<Any>

    /**
     * Authenticate with an external service
     */
    @POST("/v1/oauth/{serviceName}/")
    suspend fun authenticateWith(
            @Path ("serviceName") serviceName: String,
            @Body body: HashMap<String, String>
    ): Response<PopbeeAuthenticationResponse>

    /**
     * Register a user with an email
     */
    @POST("/register")
    suspend fun signUpByEmail(
            @Body body: SignUpRequest
    ): Response<Any>

    /**
     * Sign in with Apple
     */
    @POST("login/check-popbee-apple")
    suspend fun appleSignIn(
            @Body body: AppleSignInRequest
    ): Response<Any>


    /**
     * Log in through an external auth service with its access token
     */
    @GET("/login/{authServicePath}")
    suspend fun loginByAuthService(
            @Path ("authServicePath") authServicePath: String,
            @Query("access_token") accessToken: String
    ): Response<Any>


    /**
     * Log in with email and password
     */
    @POST("/login_check")
    suspend fun loginByEmail(
            @Body body: EmailLoginRequest
    ): Response<Any>

    /**
     * Unlike the other methods this one is not suspend; the request runs only when the returned
     * Single is subscribed, and its body is parsed as a BookmarkResponse.
     */
    @GET("logout")
    fun logout(): Single<BookmarkResponse>

    @POST("/register/success")
    suspend fun registerSuccess(
            @Body body: JsonObject
    ): Response<Any>

    @GET("/api/token-refresh")
    suspend fun renewJwt(): Response<PopbeeAuthenticationResponse>

    @GET("/shopping/saved-products/saved")
    suspend fun getShoppingSavedProductIds(): Response<Any>

    @GET("/v1/data-collection-config")
    suspend fun dataCollectionConfig(): Response<Any>

    /**
     * Save and delete pass the product id as a path segment, which Retrofit URL-encodes, and send
     * no request body of their own.
     */
    @POST("/shopping/saved-products/save/{productId}")
    suspend fun saveShoppingProduct(
        @Path("productId") productId: String
    ): Response<Any>

    @DELETE("/shopping/saved-products/delete/{productId}")
    suspend fun deleteShoppingProduct(
        @Path("productId") productId: String
    ): Response<Any>

    /**
     * The page number is passed as a String path segment, so callers must convert it. This path
     * also sits under a different prefix from the other saved-product endpoints.
     */
    @GET("/thebeeclub/saved-products/page/{page}")
    suspend fun getShoppingSavedProducts(
        @Path("page") page: String
    ): Response<Any>
}
