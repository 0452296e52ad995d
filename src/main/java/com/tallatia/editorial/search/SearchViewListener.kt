/*
 * Handles submitted and changed text in a SearchScreen's search box, reaching straight into the
 * screen's binding, view model and fields. Each text change that is not blank is pushed into the
 * emitter, which SearchScreen debounces into suggestion fetches. A submit hides the trending and
 * suggestion views, clears the suggestion list, starts the search in both the view model and the
 * results fragment, and logs the term.
 */
package com.tallatia.editorial.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.sendHbLoggingEvent
import com.tallatia.editorial.pages.catelog.SearchListFragment

class SearchViewListener(val screen: SearchScreen, val emitter : ObservableEmitter<String>) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(search_string: String?): Boolean {
        (screen.binding.searchView).apply {
            // Writing the query back can raise a text change, which clears ignoreTextChange, so
            // the flag is set again only below, after this call.
            setQuery(search_string,false)
            clearFocus()
        }
        screen.binding.trendingSearchContainer.visibility = View.GONE
        FirebaseAnalytics.getInstance(screen).logEvent(FirebaseAnalytics.Event.SEARCH, Bundle().apply { putString(FirebaseAnalytics.Param.SEARCH_TERM, search_string) })
        // keeps the debounced text watcher from fetching suggestions for the submitted query
        screen.ignoreTextChange = true

        // The checks differ: the view-model search and setSearching(true) need a non-empty term,
        // while the fragment below is told to search even for null or empty input.
        if (search_string!=null && search_string.length > 0) {
            (screen.viewModel ).also {
                // runSearch runs on the IO dispatcher inside the view model's scope, so it is tied
                // to the view model's lifetime rather than to this listener.
                it.viewModelScope.launch(Dispatchers.IO) {
                    it.runSearch( search_string)
                }
            }
            screen.viewModel.setSearching(true)
        }
        screen.viewList.clear()
        (screen.binding.resultsRecycler.adapter)?.notifyDataSetChanged()
        (screen.currentFragment as SearchListFragment).also {
            val searchQuery = search_string
            it.triggerSearch(searchQuery)
        }

        screen.searchMode = SearchMode.SEARCH_BOX
        /* Log search string */
        if (screen.mobileConfig.isLoggingEnabled) {
            if (search_string != null && search_string.isNotEmpty()) {
                val logEvent = Event()
                logEvent.regionCode = screen.userConfigHelper.contentRegion
                logEvent.eventType = "SEARCH"
                logEvent.eventTime = Date()
                logEvent.keyword = search_string
                sendHbLoggingEvent(screen.eventLoggingClient, logEvent)
            }
        }
        screen.binding.trendingSearchContainer.visibility = View.GONE
        screen.binding.searchView.clearFocus()
        screen.binding.suggestionsContainer.visibility = View.GONE
        // Returning true tells SearchView that the submit is handled, so it starts no search of
        // its own.
        return true
    }

    override fun onQueryTextChange(search_string: String?): Boolean {
        screen.ignoreTextChange = false
        // Blank text is not emitted, so clearing the box fetches no suggestions, yet the change
        // still resets ignoreTextChange.
        if(!search_string.isNullOrBlank()) {
            emitter.onNext(search_string)
        }
        return true
    }
}
