/*
 * Holds the views of one of six screen layouts in eight loosely typed fields, with viewType
 * recording which constructor filled them. Each constructor takes differently typed views, and in
 * some variants nested bindings, and stores them into the same fields, so callers must know the
 * variant before casting a field. Only titleText has a fixed type, TextView.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarelix.android.common.views.IndexableRecycleView;

public final class RecyclerScreenBinding implements LayoutBinding {

    // Layout variant held by this binding; it decides what each view field holds.
    public final int viewType;
    /**
     * A RelativeLayout in variants 0 to 3 and a ConstraintLayout in 4 and 5; callers must cast
     * accordingly.
     */
    public final Object rootView;

    public final Object containerView;
    /**
     * Holds a RecyclerView in variants 1, 2 and 5, an IndexableRecycleView in 4 and a SwitchCompat
     * in 0 and 3.
     */
    public final Object recyclerView;
    /**
     * May hold a nested binding rather than a view: a DropItemBinding in variant 2 and a
     * FeedBinding in variant 1.
     */
    public final Object secondaryView;
    public final Object buttonOrProgressView;
    /**
     * A Toolbar in variants 2 and 4, but a ToolbarBinding in variant 1 and an ImageButton in 5.
     */
    public final Object toolbarView;
    public final TextView titleText;
    /**
     * A SwipeRefreshLayout in variants 1 and 2, a SearchView in 4, a Toolbar in 5 and a TextView
     * in 0 and 3.
     */
    public final Object searchOrRefreshView;

    /**
     * Variant 0: two SwitchCompat views go into recyclerView and secondaryView, and a second
     * RelativeLayout into containerView.
     */
    public RecyclerScreenBinding(RelativeLayout rootView, SwitchCompat recyclerView,
                                 ImageView buttonOrProgressView, SwitchCompat secondaryView,
                                 TextView titleText, View toolbarView,
                                 TextView searchOrRefreshView, RelativeLayout containerView) {
        viewType = 0;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.toolbarView = toolbarView;
        this.searchOrRefreshView = searchOrRefreshView;
        this.containerView = containerView;
    }

    /**
     * Variant 3: same root and recyclerView types as variant 0, but secondaryView, containerView
     * and buttonOrProgressView all hold TextViews.
     */
    public RecyclerScreenBinding(View toolbarView, TextView titleText,
                                 TextView searchOrRefreshView, SwitchCompat recyclerView,
                                 TextView containerView, TextView secondaryView,
                                 TextView buttonOrProgressView, RelativeLayout rootView) {
        viewType = 3;
        this.toolbarView = toolbarView;
        this.titleText = titleText;
        this.searchOrRefreshView = searchOrRefreshView;
        this.recyclerView = recyclerView;
        this.containerView = containerView;
        this.secondaryView = secondaryView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.rootView = rootView;
    }

    /**
     * Variant 2: RecyclerView, ProgressBar and SwipeRefreshLayout sit in their matching fields,
     * plus a nested DropItemBinding in secondaryView.
     */
    public RecyclerScreenBinding(RelativeLayout rootView, TextView titleText,
                                 RecyclerView recyclerView, DropItemBinding secondaryView,
                                 RelativeLayout containerView, ProgressBar buttonOrProgressView,
                                 SwipeRefreshLayout searchOrRefreshView, Toolbar toolbarView) {
        viewType = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.secondaryView = secondaryView;
        this.containerView = containerView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.searchOrRefreshView = searchOrRefreshView;
        this.toolbarView = toolbarView;
    }

    /**
     * Variant 1: the only one whose containerView is a LinearLayout; it embeds a FeedBinding and a
     * ToolbarBinding.
     */
    public RecyclerScreenBinding(LinearLayout containerView, RecyclerView recyclerView,
                                 FeedBinding secondaryView, RelativeLayout rootView,
                                 ProgressBar buttonOrProgressView, TextView titleText,
                                 SwipeRefreshLayout searchOrRefreshView, ToolbarBinding toolbarView) {
        viewType = 1;
        this.containerView = containerView;
        this.recyclerView = recyclerView;
        this.secondaryView = secondaryView;
        this.rootView = rootView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.titleText = titleText;
        this.searchOrRefreshView = searchOrRefreshView;
        this.toolbarView = toolbarView;
    }

    /**
     * Variant 4: two lists, an IndexableRecycleView in recyclerView and a RecyclerView in
     * secondaryView, with a SearchView and a FrameLayout container.
     */
    public RecyclerScreenBinding(ConstraintLayout rootView, TextView titleText,
                                 FrameLayout containerView, IndexableRecycleView recyclerView,
                                 RecyclerView secondaryView, ImageView buttonOrProgressView,
                                 SearchView searchOrRefreshView, Toolbar toolbarView) {
        viewType = 4;
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerView = containerView;
        this.recyclerView = recyclerView;
        this.secondaryView = secondaryView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.searchOrRefreshView = searchOrRefreshView;
        this.toolbarView = toolbarView;
    }

    /**
     * Variant 5: the Toolbar sits in searchOrRefreshView and an ImageButton in toolbarView, with a
     * second ImageButton in buttonOrProgressView.
     */
    public RecyclerScreenBinding(ConstraintLayout rootView, FragmentContainerView containerView,
                                 RecyclerView recyclerView, SearchView secondaryView,
                                 ImageButton buttonOrProgressView, Toolbar searchOrRefreshView,
                                 TextView titleText, ImageButton toolbarView) {
        viewType = 5;
        this.rootView = rootView;
        this.containerView = containerView;
        this.recyclerView = recyclerView;
        this.secondaryView = secondaryView;
        this.buttonOrProgressView = buttonOrProgressView;
        this.searchOrRefreshView = searchOrRefreshView;
        this.titleText = titleText;
        this.toolbarView = toolbarView;
    }

}
