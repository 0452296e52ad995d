/*
 * Updates a bookmarked-article fragment whenever paging load states change. While a refresh is
 * loading, it shows the progress view and stops the refresh indicator. Otherwise it hides both
 * views, then either shows an error with a retry button or re-lays out the grid.
 */
package unnamed

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager

class LoadStateObserver2(
    private val owner: BookmarkedArticleListFragment,
    private val gridLayoutManager: GridLayoutManager
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        when {
            loadStates.refresh == LoadState.Loading -> {
                owner.binding.updateFromResponse.visibility = View.VISIBLE
                owner.binding.searchOrRefreshView.isRefreshing = false
            }
            else -> {
                owner.binding.updateFromResponse.visibility = View.GONE
                owner.binding.secondaryView.errorLayout.visibility = View.GONE

                // Prepend is checked first, then append, then refresh, so if several have failed
                // only the prepend error's message is shown.
                val error = when {
                    loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                    loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                    loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                    else -> null
                }
                if (error != null) {
                    owner.binding.secondaryView.errorLayout.visibility = View.VISIBLE
                    // A null error message shows empty text.
                    owner.binding.secondaryView.messageText.text = error.error.message ?: ""
                    // The retry button asks the adapter to retry the failed load.
                    owner.binding.secondaryView.retryButton.setOnClickListener { owner.articleAdapter.retry() }
                } else {
                    owner.updateGridLayout(gridLayoutManager, true)
                }
            }
        }
    }
}
