/*
 * Reports, on every scroll callback, a WidgetBreakItem built from the fixed breaks and index plus
 * a position read from the layout manager.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

class WidgetBreakScrollListener(
    private val recyclerView: RecyclerView,
    private val onBreak: (WidgetBreakItem) -> Unit,
    private val breaks: WidgetBreaks,
    private val index: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Uses the constructor's RecyclerView, not the callback's, and throws unless its layout
        // manager is a LinearLayoutManager.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager

        val firstCompletelyVisibleItemPosition =
            layoutManager.j1()

        onBreak.invoke(
            WidgetBreakItem(
                breaks = breaks,
                firstVisiblePosition = firstCompletelyVisibleItemPosition,
                position = index
            )
        )
    }

}
