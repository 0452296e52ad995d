/*
 * Wraps a Retrofit service for drop and product catalog endpoints, built once at construction
 * against BASE_URL, which is copied from the companion's baseUrl. Each request first passes an
 * interceptor that adds Accept and X-API-Version headers, then a logging interceptor that is off
 * until setLogLevel changes it. Most methods enqueue the call with the caller's Callback, which
 * runs on the main looper. Two methods return the Call unsent, so the caller chooses whether to
 * execute, enqueue or cancel it. Filter methods join brand and category lists with "|".
 */
package com.quarelix.android.zensatix.drop

import android.net.Uri
import android.text.TextUtils

import com.quarelix.android.zensatix.drop.requests.DropInterface
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DropClient {
  private lateinit var retrofit: Retrofit
  private lateinit var apiInterface: DropInterface
  private lateinit var httpLoggingInterceptor: HttpLoggingInterceptor
  /**
   * The interceptor reads this property on every request, so a new value applies to the next
   * requests sent.
   */
  var API_VERSION = "2.13"
  /**
   * This is copied once, and Retrofit is built from it in init. Assigning it or the companion's
   * baseUrl later does not change where requests go.
   */
  var BASE_URL: String = baseUrl

  /**
   * Kotlin runs initializers in textual order, so this block must stay below the property
   * declarations or it would read BASE_URL unset.
   */
  init {
    initRetrofit();
  }

  protected fun initRetrofit() {
    httpLoggingInterceptor = HttpLoggingInterceptor()
    httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

    val okHttpClient = OkHttpClient()
        .newBuilder()
        .addInterceptor { chain ->
          val original = chain.request()
          val requestBuilder = original.newBuilder()
              .addHeader("Accept", "Application/json")
              .addHeader("X-API-Version", API_VERSION)

          // The request continues with both headers added on top of the caller's own headers.
          chain.proceed(requestBuilder.build())
        }
        .addInterceptor(httpLoggingInterceptor).build()
    retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        // The callers update their views in the callbacks: answers come on the main thread, as
        // Retrofit hands them on Android (the same executor, named, so any host does so).
        .callbackExecutor(android.os.Handler(android.os.Looper.getMainLooper())::post)
        .build()
    apiInterface = retrofit.create(DropInterface::class.java)
  }

  fun getDropsNewRelease(limit: Int, callback: Callback<DropsResponse>) {
    var call = apiInterface.getDropsNewRelease(limit)
    call.enqueue(callback)
  }

  fun getDropsProductDetailByLink(url: String, callback: Callback<DropProductResponse>) {
    var call = apiInterface.getDropsProductDetailByLink(url)
    call.enqueue(callback)
  }

  fun getDropsProductDetailBySlug(slug: String , callback: Callback<DropProductResponse>) {
    var call = apiInterface.getDropsProductDetailBySlug(slug)
    call.enqueue(callback)
  }

  fun getDropsResponseByLink(url: String, limit: Int, callback: Callback<DropsResponse>) {
    val uri = Uri.parse(url)
    var call = if (uri.queryParameterNames.contains("limit")) {
      // limit is set on url, we don't need to add it again on query
      apiInterface.getDropResponseByLink(url)
    } else {
      apiInterface.getDropResponseByLink(url, limit)
    }
    call.enqueue(callback)
  }

  fun getDropsUpcoming(limit: Int, callback: Callback<DropsResponse>) {
    var call = apiInterface.getDropsUpcoming(limit)
    call.enqueue(callback)
  }

  fun getFilterOptions(url: String, callback: Callback<FilterListResponse>) {
    var call = apiInterface.getFilterOptionsByLink(url)
    call.enqueue(callback)
  }

  fun getFilteredDropsResponse(brandsList: ArrayList<String>, categoriesList: ArrayList<String>, limit: Int, callback: Callback<DropsResponse>) {
    // ["nike","adidas"] becomes "nike|adidas", and an empty list becomes "".
    val brands = TextUtils.join("|", brandsList)
    val categories = TextUtils.join("|", categoriesList)
    var call = apiInterface.getFilteredDropsResponse(brands, categories, limit)
    call.enqueue(callback)
  }

  /**
   * The Call is returned without being enqueued, so nothing is sent until the caller runs it.
   */
  fun getFilteredDropsResponseByLink(url:String, brandsList: ArrayList<String>, categoriesList: ArrayList<String>, limit: Int): Call<DropsResponse> {
    val brands = TextUtils.join("|", brandsList)
    val categories = TextUtils.join("|", categoriesList)
    return apiInterface.getFilteredDropsResponseByLink(url, brands, categories, limit)
  }

  fun getProductInTheNews(url: String, callback: Callback<PostsResponse>) {
    // The second argument is always 30, whatever the caller needs.
    apiInterface.getProductInTheNews(url, 30).enqueue(callback)
  }

  fun searchProductByGeneralLink(url: String, query: String, type: String, limit: Int, callback: Callback<DropsResponse>) {
    // The interface takes limit before type, the reverse of this method's parameter order.
    val call = apiInterface.searchProductByGeneralLink(url, query, limit, type)
    call.enqueue(callback)
  }

  /**
   * This returns an unsent Call, like getFilteredDropsResponseByLink.
   */
  fun searchProductByTypedLink(url: String, query: String, limit: Int): Call<DropsResponse> {
    return apiInterface.searchProductByTypedLink(url, query, limit)
  }

  fun setLogLevel(level: HttpLoggingInterceptor.Level) {
    // The same interceptor instance sits in the client, so the new level applies to every request
    // sent after this call.
    httpLoggingInterceptor.level = level
  }

  companion object {
    /** Set by the app from the string resource drop_base_url before clients are built. */
    var baseUrl = "https://catalog.example"
  }
}
