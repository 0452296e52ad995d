/*
 * Listens for paging load states on BookmarkedArticleListFragment and reacts to each
 * CombinedLoadStates update by toggling rootLayout, offering a retry dialog on errors and swapping
 * the list for titleText when nothing loaded. Implementing Function1 lets it be passed wherever a
 * (CombinedLoadStates) -> Unit callback is expected. loadStateList is the only state kept between
 * calls and records that a refresh was loading.
 */
package unnamed

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.hypebae.editorial.R
import java.util.ArrayList

internal class LoadStateHandler2(
    private val loadStateList: ArrayList<LoadState>,
    private val fragment: BookmarkedArticleListFragment
) : Function1<CombinedLoadStates, Unit> {

    override fun invoke(loadState: CombinedLoadStates) {

        // A loading refresh is recorded so a later non-loading update knows to hide rootLayout,
        // and the swipe spinner is turned off while rootLayout shows.
        if (loadState.refresh == LoadState.Loading) {
            loadStateList.add(loadState.refresh)
            fragment.binding.rootLayout.visibility = View.VISIBLE
            fragment.binding.searchOrRefreshView.isRefreshing = false
        } else {
            // Only the first update after a recorded Loading refresh hides rootLayout and empties
            // the list, so later updates skip this.
            if (loadStateList.isNotEmpty() && loadStateList.last() == LoadState.Loading) {
                fragment.binding.rootLayout.visibility = View.GONE
                loadStateList.clear()
            }
            // Checks prepend, then append, then refresh, and takes the first error found, though
            // only its presence matters because the dialog text is fixed.
            val errorState = when {
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }
            errorState?.let {
                ErrorDialogBuilder(fragment.requireContext()).apply {
                    text = fragment.resources.getString(R.string.retry)
                    // With an error, reload(0) runs only from the dialog's retry action, but
                    // without one the elvis branch calls reload(0) on every non-loading update.
                    setAction { fragment.viewModel.reload(0) }
                }.showMessage("", fragment.resources.getString(R.string.web_request_failed))
            } ?: fragment.viewModel.reload(0)
        }

        // Runs on every update, loading or not: append at its end with itemCount 0 shows
        // titleText, hides the list and disables refresh, while any other case reverses all three.
        if (loadState.append.endOfPaginationReached && fragment.adapter.itemCount == 0) {
            fragment.binding.titleText.visibility = View.VISIBLE
            fragment.binding.recyclerView.visibility = View.GONE
            fragment.binding.searchOrRefreshView.isEnabled = false
        } else {
            fragment.binding.titleText.visibility = View.GONE
            fragment.binding.recyclerView.visibility = View.VISIBLE
            fragment.binding.searchOrRefreshView.isEnabled = true
        }
    }
}
