/*
 * Sets spacing for grid items: every item gets `space` above and below, its side insets depend on
 * its span index in a GridLayoutManager, and the adapter's last item always gets `space` on the
 * right.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageBreakItemDecoration(var space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.bottom = space
        outRect.top = space

        val position = parent.getChildAdapterPosition(view)
        var size = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanSize

        if (size != null) {
            val spanSize = size
            val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
            if (spanIndex != null) {
                if (spanIndex != 0) {
                    if (spanIndex == 3 || spanIndex == 4) {
                        outRect.right = space
                        // Integer division happens before multiplying, so with space 60 and
                        // spanSize 1, indices 3 and 4 get left 10 and right 60. With space 10,
                        // space / 6 is 1.
                        outRect.left = (space / 6) * spanSize
                    } else if (spanIndex == 2) {
                        // The 2.2 factor gives the middle column equal sides: with space 60 and
                        // spanSize 1, both sides are 22. Span indices not handled here, such as 1,
                        // keep the zero sides the base call set.
                        outRect.right = (((space / 6).toDouble() * spanSize.toDouble()) * 2.2).toInt()
                        outRect.left = (((space / 6).toDouble() * spanSize.toDouble()) * 2.2).toInt()
                    }
                } else {
                    // The first column mirrors columns 3 and 4, with a full outer margin on the
                    // left and a small one toward its neighbour.
                    outRect.right = (space / 6) * spanSize
                    outRect.left = space
                }
            }
        }

        //right item margin in last position
        val adapter = parent.adapter
        // This runs after the span logic, so it overrides any right inset computed above for the
        // final item.
        if (adapter != null && position == adapter.itemCount - 1) {
            outRect.right = space
        }
    }

}
