package com.quarelix.android.common.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * The product gallery on tablets: the layout margin before the first image and after every image.
 */
class TradingPostProductGalleryDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = margin
        }
        outRect.right = margin
    }
}
