package com.tallatia.editorial.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.clients.ZensatixClient
import javax.inject.Inject

class NewsfeedDataSource @Inject constructor(
  val zensatixClient: ZensatixClient
): PagingSource<String, ArticleData>() {
  override fun getRefreshKey(state: PagingState<String, ArticleData>): String? {
    TODO("Not yet implemented")
  }

  override suspend fun load(params: LoadParams<String>): LoadResult<String, ArticleData> {
    // The first load has no key; later pages are keyed by the next-page URL returned with the
    // previous response.
    val nextKey = params.key ?: ""
    return try {
      val newsResponse =  zensatixClient.getNewsFeedResponse(nextKey, 30)
      if (!newsResponse.isSuccessful) {
        return LoadResult.Error(Exception("News feed request failed with HTTP ${newsResponse.code()}"))
      }
      // A null next URL ends paging, and a response without posts gives an empty page instead of
      // an error. The feed starts at its first page: there is no page before it.
      LoadResult.Page(
        data = newsResponse.body()?.posts?.articles ?: emptyList(),
        prevKey = null,
        nextKey = newsResponse.body()?.posts?.links?.next?.url
      )
    }
    catch (e: Exception) {
      LoadResult.Error(e)
    }
  }


}
