/*
 * On every scroll callback, reads a position from the layout manager and logs a batch to the
 * host's article store, passing the adapter's item and key at that position.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridScrollListener(
    val layoutManager: GridLayoutManager,
    val adapterHost: GridAdapterHost
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = layoutManager.j1()
        // Runs on every onScrolled call with no check for a repeated position, so the same
        // position can be logged many times.
        adapterHost.articleStore().logBatch(position, adapterHost.adapter().itemAt(position), adapterHost.adapter().keyAt(position))
    }
}
