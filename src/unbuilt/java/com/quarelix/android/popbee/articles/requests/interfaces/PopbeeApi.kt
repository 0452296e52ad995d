package com.quarelix.android.popbee.articles.requests.interfaces

import androidx.annotation.Keep
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import unnamed.BookmarkItem

/**
 * No path starts with "/", so every route resolves under the base URL path.
 */
interface PopbeeApi {

    /**
     * Get a raw list of posts from WordPress
     * @param page
     */
    @GET("api/wp/v2/posts")
    fun getLatestPosts(@Query("page")page : Int) : Call<Any>

    /**
     * Get popular posts
     * @param page
     */
    @GET("api/popbee/v1/trending")
    fun getPopularPosts(@Query("page") page : Int) : Call<Any>

    /**
     * Get a raw list of posts from WordPress with search term
     * @param searchTerm
     * @param page
     */
    @GET("api/wp/v2/posts")
    fun getPostsWithSearchTerm(@Query("search")searchTerm : String,@Query("page")page : Int) : Call<Any>

    /**
     * Get a raw list of posts from WordPress with specific category
     * @param categoryId
     * @param page
     */
    @GET("api/wp/v2/posts")
    fun getPostWithCategoryId(@Query("categories")categoryId : String,@Query("page")page : Int) : Call<Any>

    /**
     * Get a raw list of posts from WordPress with specific slug
     * @param slug
     * @param page
     */
    @GET("api/wp/v2/posts")
    fun getPostsWithSlug(@Query("slug")slug : String, @Query("page")page : Int) : Call<Any>

    /**
     * The url may be absolute or relative to the base URL, and page is added to its existing
     * query.
     */
    @GET
    suspend fun getPostsWithUrl(@Url url: String, @Query("page")page: Int) : Response<Any>

    @GET
    suspend fun getArticlesWithUrl(@Url url: String, @Query("page")page: Int) : Response<Any>

    @GET("api/wp/v2/posts/{postId}")
    suspend fun getPostWithId(@Path("postId")postId: String): Response<BookmarkItem>

    @GET
    @Keep
    suspend fun getPostWithUrl(@Url url: String): Response<BookmarkItem>

    @GET
    suspend fun getWidgetBreakByUrl(@Url url: String): Response<Any>

    /**
     * This endpoint alone is parsed straight into a list of BookmarkItem. The others return Any.
     */
    @GET
    suspend fun getBeeClubHomeItemPostWithUrl(@Url url: String): Response<List<BookmarkItem>>

    @GET
    suspend fun getBeeClubHomeItemProductWithUrl(@Url url: String): Response<Any>

    @GET
    suspend fun getBeeClubHomeItemOfferWithUrl(@Url url: String): Response<Any>




    /**
     * Each map entry becomes one query parameter. Retrofit rejects null keys or values.
     */
    @GET("shopping/offers")
    suspend fun getShoppingOffers(@QueryMap options: Map<String, String>): Response<Any>

    @GET("shopping/page/{page}")
    suspend fun getShoppingMainPage(
        @Path("page") page: String,
        @QueryMap options: Map<String, String>
    ): Response<Any>

    /**
     * If the options map also holds "s" or "category", that parameter is sent twice.
     */
    @GET("shopping/search/page/{page}")
    suspend fun getShoppingSearch(
        @Path("page")page: String,
        @Query("s") s: String,
        @Query("category") category: String,
        @QueryMap options: Map<String, String>
    ): Response<Any>

    @GET
    suspend fun getShoppingCategory(@Url url: String, @QueryMap options: Map<String, String>): Response<Any>

    @GET("api/popbee/v1/mobile-config")
    suspend fun getMobileConfig(): Response<Any>

}
