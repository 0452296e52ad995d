package com.tallatia.editorial.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.tallatia.editorial.repository.NewsfeedDataSource
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.plus

/**
 * Pages a news feed through NewsfeedDataSource: the first page is the feed url, each next page
 * the url its response links to.
 */
@HiltViewModel
class NewsFeedViewModel @Inject constructor(
    private val newsfeedDataSource: NewsfeedDataSource
) : ViewModel() {

    var listApiUrl: String = ""
        private set

    private var sourceUsed = false

    private var feedJob: Job? = null

    /** The feed of url; a new call (a refresh) starts again from its first page. */
    fun getNewsFeed(url: String): Flow<PagingData<ArticleData>> {
        listApiUrl = url
        feedJob?.cancel()
        val job = SupervisorJob(viewModelScope.coroutineContext[Job]).also { feedJob = it }
        return Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false), initialKey = url) {
            // A PagingSource serves one generation: the injected one first, then new ones over
            // the same client.
            if (sourceUsed) NewsfeedDataSource(newsfeedDataSource.zensatixClient)
            else newsfeedDataSource.also { sourceUsed = true }
        }.flow.cachedIn(viewModelScope + job)
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
