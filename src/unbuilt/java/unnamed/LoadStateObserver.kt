/*
 * Updates FeedFragment's views from each paging CombinedLoadStates update. loadStateList remembers
 * refreshes seen while loading, so the first non-loading update after them finishes that refresh
 * once. After that, errors and an empty final list set the message and empty-state views.
 */
package unnamed

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hypebae.editorial.R

internal class LoadStateObserver(private val loadStateList: ArrayList<LoadState?>, private val feedFragment: FeedFragment, private val gridLayoutManager: GridLayoutManager) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(states: CombinedLoadStates) {
        val refresh = states.refresh
        // Each Loading update appends another entry; the list is cleared only when a later
        // non-loading update ends the refresh.
        if (refresh == LoadState.Loading) loadStateList.add(states.refresh)

        if (refresh == LoadState.Loading) {
            feedFragment.binding.backButtonView.visibility = View.VISIBLE
            (feedFragment.binding.rootView as SwipeRefreshLayout).isRefreshing = false
        } else {
            // Only the first non-loading update after a recorded Loading reaches here, because the
            // list is cleared below.
            if (loadStateList.isNotEmpty() && loadStateList.last() == LoadState.Loading) {
                if (feedFragment.getLoadStateHelper().needsReset) {
                    // Jump back to the first item after a refresh
                    gridLayoutManager.scrollToPositionWithOffset(0, 0)

                    feedFragment.getLoadStateHelper().needsReset = false
                }

                feedFragment.binding.backButtonView.visibility = View.GONE
                loadStateList.clear()
            }

            // Hidden first, then shown again below only when an error is found.
            feedFragment.binding.rootLayout.container.visibility = View.GONE


            (if (states.prepend is LoadState.Error) states.prepend as LoadState.Error else if (states.append is LoadState.Error) states.append as LoadState.Error else if (states.refresh is LoadState.Error) states.refresh as LoadState.Error else null).also {
                // Prepend is checked first, then append, then refresh; an error in any of them
                // shows the message and a retry button.
                if (it != null) {
                    feedFragment.binding.rootLayout.container.visibility = View.VISIBLE
                    feedFragment.binding.rootLayout.messageText.text = feedFragment.resources.getString(R.string.web_request_failed)
                    feedFragment.binding.rootLayout.retryButton.setOnClickListener(ClickDispatcher(feedFragment))
                } else feedFragment.getLoadStateHelper().setState(0)

            }
        }

        // Empty state: paging has nothing more to append and the adapter holds no items, so
        // swipe-to-refresh is disabled as well.
        if (states.append.endOfPaginationReached && feedFragment.getAdapter().itemCount == 0) {
            feedFragment.binding.inclusionView.visibility = View.VISIBLE
            (feedFragment.binding.rootView as SwipeRefreshLayout).isEnabled = false
        } else {
            feedFragment.binding.inclusionView.visibility = View.GONE
            (feedFragment.binding.rootView as SwipeRefreshLayout).isEnabled = true
        }
    }
}
