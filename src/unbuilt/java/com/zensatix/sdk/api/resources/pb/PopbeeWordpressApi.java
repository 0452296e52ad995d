/*
 * Declares Retrofit endpoints for a WordPress JSON API: post listings filtered by search text,
 * category or slug, one post by id, and a mobile configuration. Methods taking a Callback run
 * asynchronously and deliver their result to it, while the mobile_config overload that returns a
 * value blocks the calling thread.
 */
package com.zensatix.sdk.api.resources.pb;

import com.zensatix.sdk.api.exception.ApiException;
import com.zensatix.sdk.api.model.hypetrak.htpost;
import com.zensatix.sdk.api.model.popbees.PBmobileConfig;
import com.zensatix.sdk.api.model.popbees.PopbeePostResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Describes queries AND commands for Popbees wordpress api
 */
public interface PopbeeWordpressApi {
    @GET("/wp-json/posts")
    void search(@Query("filter[s]") String search, @Query("page") int page, @Query("filter[posts_per_page]") int page_size, @Query("filter[order]") String order, Callback<List<PopbeePostResponse>> callback) throws ApiException;

    /**
     * Full paging form; unlike search, page size comes first and page comes last.
     */
    @GET("/wp-json/posts")
    void lateset(@Query("filter[posts_per_page]") int page_size, @Query("filter[order]") String order , @Query("page") int page, Callback<List<PopbeePostResponse>> callback) throws ApiException;

    /**
     * Sends only the page size, so page and order fall to the server's defaults.
     */
    @GET("/wp-json/posts")
    void lateset(@Query("filter[posts_per_page]") int page_size, Callback<List<PopbeePostResponse>> callback) throws ApiException;

    @GET("/wp-json/posts")
    void category(@Query("filter[category_name]") String category, @Query("page") int page, @Query("filter[posts_per_page]") int page_size, @Query("filter[order]") String order, Callback<List<PopbeePostResponse>> callback) throws ApiException;

    /**
     * Category lookup without paging or order filters.
     */
    @GET("/wp-json/posts")
    void category(@Query("filter[category_name]") String category, Callback<List<PopbeePostResponse>> callback) throws ApiException;

    /**
     * The id fills the path, so 42 requests /wp-json/posts/42.
     */
    @GET("/wp-json/posts/{pid}")
    void the_post(@Path("pid") long postID, Callback<PopbeePostResponse> callback) throws ApiException;

    @GET("/wp-json/mobile-config")
    PBmobileConfig mobile_config() throws ApiException;

    @GET("/wp-json/mobile-config")
    void mobile_config(Callback<PBmobileConfig> callback) throws ApiException;

    /**
     * Finds posts by slug through filter[name], but parses the list as htpost rather than
     * PopbeePostResponse.
     */
    @GET("/wp-json/posts")
    void fromLink(@Query("filter[name]") String slug, Callback<List<htpost>> htcategory) throws ApiException;
}
