/*
 * Adds gaps around cells in a RecyclerView grid that treats a row as six spans, sized from each
 * cell's span size and span index. Only NORMAL and ADVIEW items are spaced. All other view types
 * keep the offsets they arrive with.
 */
package com.quarelix.android.common.views;

import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/** Manage item spacing with GridLayoutManager **/
public class GeneralVideoListSpacing extends RecyclerView.ItemDecoration {
    private static final String TAG = GeneralVideoListSpacing.class.getSimpleName();

    private int space;
    /**
     * Adapter positions before this count are skipped when deciding which items form the first
     * row.
     */
    private int itemCountBeforeArticle;

    /**
     * Codes compared with the adapter's getItemViewType result.
     */
    public static class VIEW_TYPES {
        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FEATUREDBANNERS = 3;
        static final int CHANNEL = 4;
    }

    public GeneralVideoListSpacing(int space, int itemCountBeforeArticle) {
        this.space = space;
        this.itemCountBeforeArticle = itemCountBeforeArticle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(position);

        if (type == VIEW_TYPES.NORMAL ||
                type == VIEW_TYPES.ADVIEW) {

            int spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();

            // A row holds 6 / spanSize items. With spanSize 2 and itemCountBeforeArticle 1,
            // positions 1 to 3 get a top gap.
            if (position - itemCountBeforeArticle < 6 / ((GridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanSize()) {
                outRect.top = space;
            }

            switch (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()) {
                case 0: {
                    // space / 6 is integer division done first. Space 12 with spanSize 2 gives 4,
                    // but space 10 gives 1 * 2 = 2.
                    outRect.right = space / 6 * spanSize;
                    outRect.left = space;
                }
                break;
                case 3:
                case 4: {
                    outRect.right = space;
                    outRect.left = space / 6 * spanSize;
                }
                break;
                case 2: {
                    // Cells at span index 2 get 11/5 of the unit gap on both sides, truncated.
                    // Space 12 with spanSize 2 gives (int)(4 * 2.2) = 8. Span indices not listed
                    // leave left and right unchanged.
                    outRect.right = (int) (space / 6 * spanSize * (11d / 5));
                    outRect.left = (int) (space / 6 * spanSize * (11d / 5));
                }
                break;
            }
            outRect.bottom = space;
        }
    }
}
