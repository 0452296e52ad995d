/*
 * Insets each brand feed row by the general layout margin on its top, left and right; the bottom
 * keeps whatever the superclass set.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * Brand feed rows; the layout margin above each row and on both sides.
 */
class TradingPostBrandFeedItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Read from resources on each call; toInt() truncates the pixel size, so 15.75 becomes 15.
        val margin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        outRect.top = margin
        outRect.left = margin
        outRect.right = margin
    }
}
