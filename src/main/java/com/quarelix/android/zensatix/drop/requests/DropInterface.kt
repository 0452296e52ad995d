/*
 * Declares Retrofit endpoints for drops: upcoming and new-release lists, product details by slug,
 * brand and category filtering, search, filter options and related news posts, each returning a
 * Call that the caller must execute or enqueue. Fixed paths start with a slash, so Retrofit
 * resolves them from the host root of the base URL. The @Url variants take a link that is used
 * as-is when absolute or resolved against the base URL when relative, and any @Query arguments are
 * appended to it.
 */
package com.quarelix.android.zensatix.drop.requests

import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse

interface DropInterface {

    @GET("/drops")
    fun getDropsUpcoming(@Query("limit")limit : Int): Call<DropsResponse>

    @GET("/drops/new-release")
    fun getDropsNewRelease(@Query("limit")limit : Int): Call<DropsResponse>

    /**
     * These two overloads differ only in whether a limit query parameter is appended to the given
     * link.
     */
    @GET
    fun getDropResponseByLink(@Url url : String)  : Call<DropsResponse>

    @GET
    fun getDropResponseByLink(@Url url : String, @Query("limit") limit: Int ) : Call<DropsResponse>


    @GET("/drops/products/{slug}")
    fun getDropsProductDetailBySlug(@Path("slug")slug : String): Call<DropProductResponse>

    @GET
    fun getDropsProductDetailByLink(@Url url: String) : Call<DropProductResponse>

    @GET("/drops")
    fun getFilteredDropsResponse(@Query("brands")brands : String, @Query("categories")categories : String,
                                 @Query("limit")limit : Int) : Call<DropsResponse>

    @GET
    fun getFilteredDropsResponseByLink(@Url url: String,@Query("brands")brands : String,
                                       @Query("categories")categories : String, @Query("limit")limit : Int) : Call<DropsResponse>

    @GET("/drops/search")
    fun searchProductByQuery(@Query("s") s : String): Call<DropsResponse>

    @GET
    fun searchProductByGeneralLink(@Url url: String, @Query("s")s: String,
                                   @Query("limit")limit: Int, @Query("type")type: String): Call<DropsResponse>

    @GET
    fun searchProductByTypedLink(@Url url: String, @Query("s") s: String,
                                 @Query("limit") limit: Int): Call<DropsResponse>

    @GET
    fun getFilterOptionsByLink(@Url url: String): Call<FilterListResponse>

    @GET
    fun getProductInTheNews(@Url url: String, @Query("limit") limit: Int): Call<PostsResponse>
}
