package com.quarelix.android.common.views.RecyclerViewDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.R;
import com.tallatia.editorial.life.HBUtil;

/**
 * Draws a section header above the first item of each section,
 * optionally keeping it stuck to the top of the list.
 */
public class GeneralStickyHeaderItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * When true, each header is held at the top edge of the list; when false, it scrolls off with
     * its item.
     */
    private boolean sticky;
    private String TAG = GeneralStickyHeaderItemDecoration.class.getSimpleName();

    // header view
    // header textview
    private TextView header;
    private View headerView;
    /**
     * Header height, set by the header's layout listener. It is 0 until onDrawOver has first laid
     * out the header; the listener then has the items offset again.
     */
    private int headerOffset;
    private Context context;

    /**
     * View type constants
     */
    private static class VIEW_TYPES
    {
        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FEATUREDBANNERS = 3;
        static final int CHANNEL = 4;
    }

    private final SectionCallback sectionCallback;

    /**
     * SectionCallback
     *
     * cur section identify pos
     */
    public interface SectionCallback
    {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);

        int getItemPosition(int position);
    }

    /**
     * Creates a GeneralStickyHeaderItemDecoration
     *
     * @param context
     * @param sticky
     * @param sectionCallback
     */
    public GeneralStickyHeaderItemDecoration(Context context, boolean sticky, SectionCallback sectionCallback)
    {
        this.sticky = sticky;
        this.context = context;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View cur, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, cur, parent, state);

        int pos = parent.getChildAdapterPosition(cur);
        // Section starts get top space equal to the header height so the header drawn above them
        // does not cover the item.
        if(sectionCallback.isSection(pos))
        {
            Log.d(TAG,"header pos = "+ pos);
            outRect.top = headerOffset;
        }
        // on tablets, also offset the item one (portrait) or two (landscape) positions after a section
        else if( HBUtil.INSTANCE.isTablet(context) )
        {
            int checkPrevPosGP = HBUtil.INSTANCE.isLandscape( context )? 2 : 1 ;
            int checkPrevPos = HBUtil.INSTANCE.isLandscape( context )? 2 : 1 ;

            // Checks one position back in portrait and two in landscape, using 0 if that would be
            // negative. Example: landscape pos 5 checks 3, pos 1 checks 0.
            boolean checkPos = sectionCallback.isSection( pos - checkPrevPosGP < 0 ? 0 : pos - checkPrevPos );
            if( checkPos ) {
                outRect.top = headerOffset;
                Log.d(TAG,"should offset at position = "+ pos);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, final RecyclerView parent, RecyclerView.State state)
    {
        // Drawn over the items, so a pinned header stays above the item scrolling under it.
        super.onDrawOver(canvas, parent, state);
        // The header view is built once and reused for every section; only its text changes
        // between draws.
        if (headerView == null)
        {
            headerView = inflateHeaderView(parent);

            
            header = (TextView) headerView.findViewById(R.id.header);
            if( HBUtil.INSTANCE.isTablet(parent.getContext()) ) {
                headerView.setBackgroundColor( Color.parseColor("#ecebf3") );
            }else {
                header.setPadding(
                        (int) parent.getContext().getResources().getDimension(R.dimen.header_padding),
                        (int) parent.getContext().getResources().getDimension(R.dimen.header_padding),
                        0,
                        0
                );
                headerView.setBackgroundColor( ContextCompat.getColor(parent.getContext(), R.color.common_background) );
            }

            // The header is laid out at top 0, so bottom equals its height.
            headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Items laid out before the height was known are offset again.
                    if (headerOffset != bottom) {
                        headerOffset = bottom;
                        parent.invalidateItemDecorations();
                    }
                }
            });

            // The header is never attached to the RecyclerView, so it must be measured and laid
            // out here or it draws at zero size.
            fixLayoutSize(headerView, parent);
        }

        // Starts empty so the first visible child with a non-null title always gets a header.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++)
        {

            View cur = parent.getChildAt(i);
            View prev = parent.getChildAt(i - 1);

            final int position = parent.getChildLayoutPosition(cur);
            int prevPosition = parent.getChildLayoutPosition(prev);
            CharSequence title = sectionCallback.getSectionHeader(position);

            header.setText(title);
            // stop drawing once there is no header text
            if( title == null ) break;
            // Draws when the title differs from the last one drawn or the child starts a section.
            // The topmost visible item of a section still gets a header after the section start
            // has scrolled away.
            if ( !previousHeader.equals(title) || sectionCallback.isSection(position) )
            {
                drawHeader(canvas, cur, headerView, position);
                previousHeader = title;
            }
        }
    }

    /**
     * @param pos
     * @param length
     * @return actual-position in non-hack logic.
     */
    protected int getActualPosition(int pos, int length){
        // Drops one slot for every length + 1 positions. Example: pos 10, length 4 gives 10 - 10/5
        // = 8. Length 0 or pos <= length returns pos, clamped to 0.
        if( length != 0 && pos > length ) {
            int return_pos = pos - pos / ( length + 1 );
            pos = return_pos < 0 ? 0 : return_pos;
        } else {
            pos = pos < 0 ? 0 : pos;
        }
        return pos;
    }

    /**
     *
     * @param canvas
     * @param cur
     * @param header
     */
    private void drawHeader(Canvas canvas, View cur, View header, final int pos)
    {
        // save/restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        if (sticky)
        {
            // Clamping to 0 holds the header at the top of the list while its item scrolls above
            // it.
            canvas.translate(0, Math.max(0, cur.getTop() - header.getHeight()));
        }
        else
        {
            // Places the header directly above the item, so it moves off screen with it.
            canvas.translate(0, cur.getTop() - header.getHeight());
        }
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Header inflater
     *
     * @param parent
     * @return
     */
    private View inflateHeaderView(RecyclerView parent)
    {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_drop_header, parent, false);
    }

    /**
     * Measures and lays out the header view to fit the parent's width.
     *
     * @param layout  the header view
     * @param viewGroup   the parent of the items
     */
    private void fixLayoutSize( View layout, ViewGroup viewGroup )
    {
        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its own content height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (sticky header)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                viewGroup.getPaddingLeft() + viewGroup.getPaddingRight(),
                layout.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                viewGroup.getPaddingTop() + viewGroup.getPaddingBottom(),
                layout.getLayoutParams().height);

        layout.measure(childWidthSpec, childHeightSpec);
        // Laid out at the origin; drawHeader positions it by translating the canvas.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        Log.d(TAG,"childWidth = "+ layout.getMeasuredWidth() );

    }
}
