/*
 * Sizes grid cells so that some view types span the whole row while ordinary items take one
 * column. The constructor stores the adapter and installs a span lookup. On each layout pass the
 * lookup reads mode and the adapter's runtime class, then maps the view type at the position to a
 * span count. DEFAULT and VIDEOPOST map types the same way, while NEWSPAGE differs for each
 * adapter class.
 */
package com.tallatia.editorial.module;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tallatia.editorial.module.featureList.Lv2;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Grid layout manager whose span lookup lets some view types fill a whole row. What each position
 * gets depends on mode and on the adapter's class.
 */
public class GridLY extends GridLayoutManager {
    /**
     * Mode values compared against mode inside getSpanSize. Any other value falls through to one
     * span.
     */
    public final static int DEFAULT=-1;
    public final static int VIDEOPOST=1;
    public final static int NEWSPAGE=2;

    /**
     * Set once in the constructor and queried on every span lookup, so its item positions must
     * match the layout's positions.
     */
    private final UltimateViewAdapter mAdapter;
    private int mode=DEFAULT;

    private SpanSizeLookup spanSizeLookup=new SpanSizeLookup()
    {
        @Override
        public int getSpanGroupIndex(int adapterPosition, int spanCount) {
            // Delegates unchanged, so the base class groups rows using the sizes from getSpanSize.
            return super.getSpanGroupIndex(adapterPosition, spanCount);
        }
        @Override
        public int getSpanSize(int position) {
            int type;
            // Starting span of one. View type 0 returns it early, and types not matched below
            // reach the final return with it.
            int size=1;

            if (mode==DEFAULT)
            {
                if (mAdapter instanceof easyRegularAdapter)
                {
                    easyRegularAdapter sw = (easyRegularAdapter) mAdapter;
                    // Example with a span count of 3: type 2 or 1 returns 3 and the item fills a
                    // row, while type 0 returns 1, so three such items share a row.
                    if ( sw.getItemViewType(position) ==2)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==1)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==0)
                        return size;
                }
                // Not an else-if. If the adapter is not an easyRegularAdapter, or its type at this
                // position is not 0, 1 or 2, this check runs next.
                if (mAdapter instanceof Lv2.admobadp)
                {
                    Lv2.admobadp sw = (Lv2.admobadp) mAdapter;
                    if ( sw.getItemViewType(position) ==2)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==1)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==0)
                        return size;
                }

            }
            // Same mapping as DEFAULT: types 1 and 2 fill the row, and type 0 takes one span.
            if (mode==VIDEOPOST)
            {
                if (mAdapter instanceof easyRegularAdapter)
                {
                    easyRegularAdapter sw = (easyRegularAdapter) mAdapter;
                    if ( sw.getItemViewType(position) ==2)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==1 )
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==0 )
                        return size;
                }
                if (mAdapter instanceof Lv2.admobadp)
                {
                    Lv2.admobadp sw = (Lv2.admobadp) mAdapter;
                    if ( sw.getItemViewType(position) ==2)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==1)
                        return getSpanCount();
                    if ( sw.getItemViewType(position) ==0)
                        return size;
                }
            }

            // In NEWSPAGE, position 0 always fills the row whatever its type.
            if (mode==NEWSPAGE)
            {
                if (mAdapter instanceof easyRegularAdapter)
                {
                    type=mAdapter.getItemViewType(position);
                    // Unlike the earlier modes, size is assigned here rather than returned, so the
                    // position 0 check below still runs.
                    if (type == 2 || type==1)
                        size=getSpanCount();
                    if (position==0)
                        size=getSpanCount();
                }
                else if (mAdapter instanceof Lv2.admobadp)
                {
                    // For this adapter in NEWSPAGE, only type 2 or position 0 widens the cell, so
                    // a type 1 item keeps one span.
                    if (position==0)
                        size=getSpanCount();
                    if (mAdapter.getItemViewType(position)==2)
                        size=getSpanCount();
                }

            }
            // Any mode, adapter or view type not matched above gets one span.
            return size;
        }

    };



    public GridLY(Context context, int spanCount,easyRegularAdapter adapter) {
        // spanCount sets the number of columns that getSpanCount returns inside the lookup.
        super(context, spanCount);
        mAdapter=adapter;
        // Without this lookup every item would take one span, so headers would not fill the row.
        setSpanSizeLookup(spanSizeLookup);
    }
}
