/*
 * Updates the news feed screen from paging load states by toggling the progress overlay and an
 * inline error row with a retry button. Whenever loading is not in progress and no error applies,
 * visible items are reported again.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hypebae.editorial.R

class LoadStateHandler(private val fragment: NewsFeedFragment) : Function1<CombinedLoadStates, Unit2> {
    override fun invoke(loadState: CombinedLoadStates): Unit2 {
        // While refreshing, show the full-screen progress and stop the swipe spinner so only one
        // indicator is visible.
        if (loadState.refresh == LoadState.Loading) {
            fragment.binding?.apply {
                progressLayout.visibility = View.VISIBLE
                swipeRefresh.isRefreshing = false
            }
        } else {
            // Any non-loading refresh first hides progress and any earlier error row, so a success
            // clears old errors.
            fragment.binding?.apply {
                progressLayout.visibility = View.GONE
                dropItem.root.visibility = View.GONE
            }

            (loadState.prepend as? LoadState.Error ?: loadState.append as? LoadState.Error ?: loadState.refresh as? LoadState.Error)?.also {
                // Reached only when prepend, append or refresh, checked in that order, is an
                // Error. The error row shows and its retry button re-reports visible items. With
                // no error, or no binding, visible items are reported at once instead.
                fragment.binding?.apply {
                    dropItem.root.visibility = View.VISIBLE
                    dropItem.errorText.text = fragment.resources.getString(R.string.web_request_failed)
                    dropItem.retryButton.setOnClickListener {
                        fragment.reportVisibleItems(true)
                    }
                } ?: fragment.reportVisibleItems(true)
            } ?: fragment.reportVisibleItems(true)
        }
        return Unit2
    }
}
