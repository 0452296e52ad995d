/*
 * Sets the gaps for a fixed-column grid from each item's adapter position modulo the column count.
 * The first column gets a full left and half right gap, and the last column gets the reverse.
 * Inner columns get half on both sides. Every row except the first gets a top gap of space.
 */
package com.quarelix.android.common.views;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Item Decoration for not-so-linear layouts
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = ItemSpacingDecoration.class.getSimpleName();

    private int space;
    private int numOfColumnsVideoChannels;
    /**
     * Overwritten on each getItemOffsets call with the Rect RecyclerView passes in.
     */
    private Rect outRect;

    /**
     *
     * @param space                      spacing for the items
     * @param numOfColumnsVideoChannels  # of columns the recyclerview has
     */
    public ItemSpacingDecoration(int space, int numOfColumnsVideoChannels) {
        this.space = space;
        this.numOfColumnsVideoChannels = numOfColumnsVideoChannels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        this.outRect = outRect;

        // items in the first row get no top offset
        if(parent.getChildAdapterPosition(view) <= numOfColumnsVideoChannels - 1) {
            this.outRect.top = 0;
        } else {
            this.outRect.top = space;
        }


        // With 3 columns and space 10, position 4 gives 4 % 3 = 1, an inner column, so it gets
        // left 5 and right 5. With one column, every item takes this first branch.
        if (parent.getChildAdapterPosition(view) % numOfColumnsVideoChannels == 0) {
            this.outRect.right = space / 2;
            this.outRect.left = space;
        } else if (parent.getChildAdapterPosition(view) % numOfColumnsVideoChannels == numOfColumnsVideoChannels - 1) {
            this.outRect.right = space;
            this.outRect.left = space / 2;
        } else {
            this.outRect.right = space / 2;
            this.outRect.left = space / 2;
        }

    }
}
