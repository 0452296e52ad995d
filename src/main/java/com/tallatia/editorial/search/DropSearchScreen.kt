/*
 * Hosts a search screen for drops. Each submitted query opens a new results fragment for that
 * query, logs a Firebase search event with the user's content region and hides the placeholder.
 * Text changes are pushed into a stream debounced by 250 ms. The drop-search analytics flags in
 * GASingleton are set back to their starting values both on each submit and when the screen
 * finishes.
 */
package com.tallatia.editorial.search

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.hypebae.editorial.R
import com.tallatia.editorial.BaseActivity
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropSearchParentFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DropSearchScreen : BaseActivity() {
    lateinit var fragment: Fragment

    companion object {
        const val STATE_NONE = 0
    }

    override fun finish() {
        // Runs before super.finish(), so the next opening of this screen starts with both
        // query-event flags true and the section marked as a first launch.
        GASingleton.shouldSendDropSearchQueryEvent = arrayOf(true, true)
        GASingleton.isDropSearchSectionFirstLaunch = true
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drop_search_screen)
        initActivityOrientation()
        findViewById<View>(R.id.loadingLayout).visibility = View.GONE
        findViewById<View>(R.id.resultsView).visibility = View.VISIBLE
        findViewById<View>(R.id.topBar).elevation = 0.0f
        val searchView = findViewById<SearchView>(R.id.searchView)
        // Not iconified means the search field opens already expanded, not as a collapsed icon.
        searchView.isIconified = false
        searchView.queryHint = getString(R.string.search_zensatix_drops)
        // The create block runs only on subscription, so the query listener is attached to the
        // SearchView only once subscribe() below is called.
        Observable
                .create<String> { emitter -> searchView.setOnQueryTextListener(SearchQueryListener(emitter)) }
                .debounce((250).toLong(), TimeUnit.MILLISECONDS)
                .subscribe()
        findViewById<ImageButton>(R.id.backButton).setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, not onCreate, so the overlay is applied again each time the activity
        // returns to the foreground.
        HBUtil.applyDarkThemeOverlay(this, findViewById(R.id.topBar), resources.getDimension(R.dimen.topbar_elevation))
    }

    inner class SearchQueryListener(private val emitter: io.reactivex.ObservableEmitter<String>) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // A null query does nothing, but true is still returned, marking the submit as handled
            // by this listener.
            if (query != null) {
                findViewById<SearchView>(R.id.searchView).clearFocus()
                // Both query-event flags are reset before a new result fragment is shown.
                GASingleton.shouldSendDropSearchQueryEvent = arrayOf(true, true)
                val bundle = Bundle()
                bundle.putString("arg_query", query)
                fragment = DropSearchParentFragment.newInstance(bundle)
                val analyticsBundle = Bundle()
                analyticsBundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
                analyticsBundle.putString("region_id", userConfigHelper.contentRegion)
                FirebaseAnalytics.getInstance(this@DropSearchScreen).logEvent(FirebaseAnalytics.Event.SEARCH, analyticsBundle)
                // Replace swaps out the previous results fragment, so only the latest query's
                // results stay in the frame.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.searchResultFrameLayout, fragment)
                        .commit()
                // The placeholder is only ever hidden here; no shown code makes it visible again.
                findViewById<View>(R.id.resultPlaceholder).visibility = View.GONE
            }
            return true
        }

        override fun onQueryTextChange(query: String?): Boolean {
            if (query != null) {
                // Every text change is forwarded as it happens; the debounce is applied downstream.
                emitter.onNext(query)
            }
            return true
        }
    }
}
