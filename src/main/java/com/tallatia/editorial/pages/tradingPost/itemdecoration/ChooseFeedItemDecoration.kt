package com.tallatia.editorial.pages.tradingPost.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * The feed chips of the drops chooser row: half the layout margin after each chip but the last.
 */
class ChooseFeedItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.right = parent.context.resources.getDimension(R.dimen.general_layout_half_margin).toInt()
        }
    }
}
