/*
 * Handles input from a search view on a DropSearchScreen. Each text change is pushed to an Rx
 * emitter. A submitted query opens a DropSearchResultFragment with the query as its argument,
 * after clearing focus, resetting the DropSearchState filter flags and logging a Firebase search
 * event that carries the region id. The result placeholder is then hidden.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.search.DropSearchScreen
import com.hypebae.editorial.R
import io.reactivex.ObservableEmitter

class SearchQueryListener(
  private val screen: DropSearchScreen,
  private val emitter: ObservableEmitter<String>
) : SearchView.OnQueryTextListener {
  override fun onQueryTextSubmit(query: String?): Boolean {
    if (query != null) {
      (screen.binding.searchView as SearchView).clearFocus()
      // Both filter flags are switched on for every new search.
      DropSearchState.filterFlags = arrayOf(true, true)
      val bundle = Bundle()
      // The result fragment reads the query back under this key.
      bundle.putString("arg_query", query)
      val fragment: Fragment = DropSearchResultFragment()
      fragment.setArguments(bundle)
      screen.fragment = fragment
      val fireBaseAnalytics = FirebaseAnalytics.getInstance(screen)
      val analyticsBundle = Bundle()
      analyticsBundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
      analyticsBundle.putString(
          "region_id",
          screen.accountStore().regionId())
      fireBaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, analyticsBundle)
      val transaction = screen.supportFragmentManager.beginTransaction()
      transaction.b(R.id.searchResultFrameLayout, screen.fragment)
      transaction.f()
      (screen.binding.resultPlaceholder as View).setVisibility(View.GONE)
    }
    // Returning true marks the submit as handled by this listener, so the SearchView does not take
    // its default action.
    return true
  }

  override fun onQueryTextChange(query: String?): Boolean {
    // Every non-null change is passed on to the emitter.
    if (query != null) {
      emitter.onNext(query)
    }
    return true
  }
}
