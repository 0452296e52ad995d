package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Article grids; half the spacing left and right of each cell and the full spacing above it.
 */
class GeneralItemDecorationTablet(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = space / 2
        outRect.right = space / 2
        outRect.top = space
    }
}
