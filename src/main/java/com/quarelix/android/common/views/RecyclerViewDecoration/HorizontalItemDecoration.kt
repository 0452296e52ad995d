/*
 * Puts the general layout margin to the right of each item in a row and none after the last, so
 * the row ends flush.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * Horizontal rows; the layout margin after each item but the last.
 */
class HorizontalItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        // With 5 items, positions 0 to 3 get the margin and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.right = margin
        }
    }
}
