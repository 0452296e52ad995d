package com.tallatia.editorial.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.tallatia.editorial.search.database.RecentSearchEntity
import com.tallatia.editorial.search.database.SearchLocalStore
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SearchListItem
import java.util.Date
import javax.inject.Inject

/**
 * Backs the search screen's list under the search box: the recent searches (kept in Room) while
 * no search runs, the suggestions of the region's suggest endpoint while the user types.
 */
@HiltViewModel
class SearchScreenViewModel @Inject constructor(
    app: Application,
    private val zensatixClient: ZensatixClient,
    private val mobileConfigCacheManager: MobileConfigCacheManager
) : AndroidViewModel(app) {

    val suggestions = MutableLiveData<List<SearchListItem>>()

    var isSearching = false
        private set

    private val searchLocalStore = SearchLocalStore(app)
    private var suggestionJob: Job? = null

    /** Results showing (true) hide the list; back to the search box (false) shows the recent searches. */
    fun setSearching(searching: Boolean) {
        isSearching = searching
        suggestionJob?.cancel()
        if (searching) {
            suggestions.postValue(emptyList())
        } else {
            showRecentSearches()
        }
    }

    /** The suggestions for the typed text: a header and one row per suggested title. */
    fun fetchSuggestions(text: String) {
        suggestionJob?.cancel()
        val url = mobileConfig()?.serviceEndpoints?.searchSuggestionUrl ?: return
        val limit = getApplication<Application>().resources.getInteger(R.integer.num_search_suggestions)
        suggestionJob = viewModelScope.launch(Dispatchers.IO) {
            val titles = try {
                val response = zensatixClient.getSearchResponse(url, text, limit).execute()
                response.body()?.posts?.articles?.mapNotNull { it.title } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val items = ArrayList<SearchListItem>()
            if (titles.isNotEmpty()) {
                items.add(SearchListItem.Header(getApplication<Application>().getString(R.string.search_suggestions_header)))
                titles.forEach { items.add(SearchListItem.Suggestion(it)) }
            }
            withContext(Dispatchers.Main) {
                if (isActive && !isSearching) {
                    suggestions.value = items
                }
            }
        }
    }

    /** Keeps the submitted query as the newest recent search; only the newest five stay. */
    suspend fun runSearch(query: String) {
        searchLocalStore.insert(RecentSearchEntity(query, Date(), Date()))
        searchLocalStore.deleteExceedRecentSearch()
    }

    /** Removes one recent search (its row's remove button) and shows the list again. */
    fun removeRecentSearch(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchLocalStore.delete(RecentSearchEntity(query))
            if (!isSearching) {
                postRecentSearches()
            }
        }
    }

    private fun showRecentSearches() {
        suggestionJob = viewModelScope.launch(Dispatchers.IO) { postRecentSearches() }
    }

    private suspend fun postRecentSearches() {
        val recent = searchLocalStore.getAllRecentSearch()
        val items = ArrayList<SearchListItem>()
        if (recent.isNotEmpty()) {
            items.add(SearchListItem.Header(getApplication<Application>().getString(R.string.search_recent_header)))
            recent.forEach { items.add(SearchListItem.Recent(it)) }
        }
        suggestions.postValue(items)
    }

    private fun mobileConfig() = mobileConfigCacheManager.mobileConfigSet
        ?.getMobileConfigByRegion(UserConfigHelper.with(getApplication()).contentRegion)
}
