/*
 * Gives each related product half the general layout margin on its left and right, so neighbours
 * sit one full margin apart.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * Related products; half the layout margin on both sides of each item.
 */
class RelatedProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        // Integer halving drops an odd pixel: a margin of 15 gives 7 on each side.
        outRect.left = margin / 2
        outRect.right = margin / 2
    }
}
