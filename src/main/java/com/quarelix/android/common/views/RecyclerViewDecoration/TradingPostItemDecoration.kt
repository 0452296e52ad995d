/*
 * Gives each grid item margins from the general_layout_margin dimension, chosen by its adapter
 * view type. Most types get a top margin. NORMAL, HIGHLIGHTS_ITEM and DROPS_ITEM also get side and
 * bottom margins that depend on their column. ADVIEW items end with no side insets. When the
 * RecyclerView has start padding, outer edges get only half a margin. The code needs a
 * GridLayoutManager, GridLayoutManager.LayoutParams and a non-null adapter, or the casts and `!!`
 * throw.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class TradingPostItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = parent.context.resources.getDimension(R.dimen.general_layout_margin).toInt()
        // Only start padding is checked; any non-zero value halves the outer side margins below.
        val isPadding = if (parent.paddingStart != 0) true else false
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter!!.getItemViewType(position)
        val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        //top margin
        if ((viewType == VIEW_TYPE.MAIN_FEATURE_BANNER) || (viewType == VIEW_TYPE.FEATURE_BANNER)
                || (viewType == VIEW_TYPE.ADVIEW)
                || (viewType == VIEW_TYPE.CHOOSE_FEED) || (viewType == VIEW_TYPE.DROPS_ITEM)) {
            // Banners, the feed chooser and drops items get no top margin. An ad gets one only on
            // a tablet.
            if (viewType == VIEW_TYPE.ADVIEW && (HBUtil.isTablet(parent.context))) {
                outRect.top = margin
            }
        } else {
            outRect.top = margin
        }

        if (viewType == VIEW_TYPE.NORMAL || viewType == VIEW_TYPE.HIGHLIGHTS_ITEM
                || viewType == VIEW_TYPE.DROPS_ITEM) {

            if (viewType == VIEW_TYPE.CHOOSE_FEED) {

            } else {

                // With spanCount 2, spanSize 1, margin 16 and no padding, index 0 gets left 16 and
                // right 8. Index 1 matches spanCount - spanSize and gets left 8 and right 16, so
                // neighbours sit 16 apart. A full-width item matches 0 first and gets 16 on both
                // sides.
                when ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex) {
                    0 -> {
                        if (spanSize == spanCount) {
                            outRect.right = if (isPadding) margin / 2 else margin
                            outRect.left = if (isPadding) margin / 2 else margin
                        } else {
                            outRect.right = margin / 2
                            outRect.left = if (isPadding) margin / 2 else margin
                        }
                    }
                    spanCount - spanSize -> {
                        outRect.right = if (isPadding) margin / 2 else margin
                        outRect.left = margin / 2
                    }
                    else -> {
                        outRect.right = margin / 2
                        outRect.left = margin / 2
                    }
                }

                // The bottom margin applies only to these column-laid types.
                outRect.bottom = margin
            }
        }
        // Checked last, so ads always finish with zero side insets whatever was set earlier.
        if (viewType == VIEW_TYPE.ADVIEW) {
            outRect.left = 0
            outRect.right = 0
        }
    }
}
