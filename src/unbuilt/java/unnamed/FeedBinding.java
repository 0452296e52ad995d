/*
 * Holds the views of one of several inflated layouts in nine loosely typed fields, with viewType
 * recording which constructor filled them. Each constructor assigns the nine fields from
 * differently typed arguments, so the same field can hold a TextView in one variant and a
 * SwipeRefreshLayout or a nested binding in another. The two inflate methods inflate a layout,
 * look up each required child by id in turn, and build a variant-3 or variant-7 binding, throwing
 * if any child is absent. The typed getters cast a field and are only valid for variants whose
 * field holds that type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hypebae.editorial.R;

public final class FeedBinding implements LayoutBinding {

    // Layout variant held by this binding; it decides what each view field holds.
    public final int viewType;
    /**
     * In variant 7 this holds the back button ImageView and in variant 4 a DropItemBinding, not a
     * layout.
     */
    public final Object rootView;

    public final Object titleText;

    /**
     * The only field typed as TextView; every constructor passes a TextView here.
     */
    public final TextView timeTilNextText;
    /**
     * Holds a RelativeLayout in variants 0, 3, 4, 6 and 7, which getRelativeRoot relies on; the
     * other variants put a LinearLayout, TextView or ImageView here.
     */
    public final Object loadingCircleLayout;
    public final Object countingDownTitleText;
    public final Object secondsText;
    /**
     * Holds a different type in each of the eight variants: SwitchCompat, LinearLayout, WebView,
     * ImageView, SwipeRefreshLayout, TabLayout, ExtendedFloatingActionButton or
     * FragmentContainerView.
     */
    public final Object toolbarOrEmptyView;
    public final Object backButtonView;
    public final Object progressIcon;

    /**
     * Variant 0: the root is a FrameLayout, and titleText and toolbarOrEmptyView both hold
     * SwitchCompat views.
     */
    public FeedBinding(FrameLayout rootView, TextView timeTilNextText,
                       RelativeLayout loadingCircleLayout, SwitchCompat titleText,
                       TextView countingDownTitleText, TextView secondsText,
                       SwitchCompat toolbarOrEmptyView, View backButtonView,
                       TextView progressIcon) {
        viewType = 0;
        this.rootView = rootView;
        this.timeTilNextText = timeTilNextText;
        this.loadingCircleLayout = loadingCircleLayout;
        this.titleText = titleText;
        this.countingDownTitleText = countingDownTitleText;
        this.secondsText = secondsText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.backButtonView = backButtonView;
        this.progressIcon = progressIcon;
    }

    /**
     * Builds a variant-3 binding. The layout is inflated with attachToRoot false, so the parent,
     * when given, only supplies layout params while the children are looked up under root;
     * attaching is a separate addView done only when asked.
     */
    public static FeedBinding inflateRecyclerWithRefresh(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recyclerview_with_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i is set to each id just before its lookup, so a null result leaves i naming the missing
        // view; for example, if errorLayout and errorText are found but incBaseRecyclerView is
        // not, the message carries that id's resource name.
        int i = R.id.errorLayout;
        ConstraintLayout errorLayout = (ConstraintLayout) ViewLookup.findChildViewById(root, R.id.errorLayout);
        if (errorLayout != null) {
            i = R.id.errorText;
            TextView errorText = (TextView) ViewLookup.findChildViewById(root, R.id.errorText);
            if (errorText != null) {
                i = R.id.incBaseRecyclerView;
                View baseRecyclerView = ViewLookup.findChildViewById(root, R.id.incBaseRecyclerView);
                if (baseRecyclerView != null) {
                    // The included recycler layout is bound as its own FrameBinding, which ends up
                    // in secondsText.
                    FrameBinding baseRecyclerBinding = FrameBinding.bind(baseRecyclerView);
                    i = R.id.loadingCircleLayout;
                    RelativeLayout loadingCircleLayout = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.loadingCircleLayout);
                    if (loadingCircleLayout != null) {
                        i = R.id.lylib_ui_loading_circle;
                        ProgressBar loadingCircle = (ProgressBar) ViewLookup.findChildViewById(root, R.id.lylib_ui_loading_circle);
                        if (loadingCircle != null) {
                            i = R.id.refine;
                            ExtendedFloatingActionButton refineButton = (ExtendedFloatingActionButton) ViewLookup.findChildViewById(root,
                                    R.id.refine);
                            if (refineButton != null) {
                                i = R.id.reset;
                                ExtendedFloatingActionButton resetButton = (ExtendedFloatingActionButton) ViewLookup.findChildViewById(root,
                                        R.id.reset);
                                if (resetButton != null) {
                                    i = R.id.swipeRefreshLayout;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findChildViewById(root,
                                            R.id.swipeRefreshLayout);
                                    if (swipeRefreshLayout != null) {
                                        // Arguments match the variant-3 constructor: errorLayout
                                        // goes to countingDownTitleText, errorText to
                                        // timeTilNextText, the loading circle to progressIcon,
                                        // refine and reset to titleText and toolbarOrEmptyView,
                                        // and the swipe layout to backButtonView.
                                        return new FeedBinding((ConstraintLayout) root, errorLayout, errorText, baseRecyclerBinding,
                                                loadingCircleLayout, loadingCircle, refineButton, resetButton, swipeRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Builds a variant-7 binding the same way, with the same inflate-then-attach order and the
     * same tracking of i for the failure message.
     */
    public static FeedBinding inflateTradingPostFeedWithHeader(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tradingpost_feed_with_header_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int i = R.id.backButton;
        ImageView backButton = (ImageView) ViewLookup.findChildViewById(root, R.id.backButton);
        if (backButton != null) {
            i = R.id.incBaseRecyclerView;
            View baseRecyclerView = ViewLookup.findChildViewById(root, R.id.incBaseRecyclerView);
            if (baseRecyclerView != null) {
                FrameBinding baseRecyclerBinding = FrameBinding.bind(baseRecyclerView);
                i = R.id.loadingCircleLayout;
                RelativeLayout loadingCircleLayout = (RelativeLayout) ViewLookup.findChildViewById(root, R.id.loadingCircleLayout);
                if (loadingCircleLayout != null) {
                    i = R.id.lylib_ui_loading_circle;
                    ProgressBar loadingCircle = (ProgressBar) ViewLookup.findChildViewById(root, R.id.lylib_ui_loading_circle);
                    if (loadingCircle != null) {
                        i = R.id.shareButton;
                        ImageView shareButton = (ImageView) ViewLookup.findChildViewById(root, R.id.shareButton);
                        if (shareButton != null) {
                            i = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewLookup.findChildViewById(root, R.id.swipeRefreshLayout);
                            if (swipeRefreshLayout != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(root, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.toolbarTitle;
                                    TextView toolbarTitle = (TextView) ViewLookup.findChildViewById(root, R.id.toolbarTitle);
                                    if (toolbarTitle != null) {
                                        // Matches the variant-7 constructor: the inflated
                                        // RelativeLayout root goes into loadingCircleLayout,
                                        // backButton into rootView, the included binding into
                                        // countingDownTitleText, the loadingCircleLayout view into
                                        // secondsText, shareButton into titleText, the swipe
                                        // layout into toolbarOrEmptyView, toolbar into
                                        // backButtonView and toolbarTitle into timeTilNextText.
                                        return new FeedBinding((RelativeLayout) root, backButton, baseRecyclerBinding,
                                                loadingCircleLayout, loadingCircle, shareButton, swipeRefreshLayout,
                                                toolbar, toolbarTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Both branches cast loadingCircleLayout, so for variant 7 this returns the inflated root and
     * for variant 3 the loading overlay; a variant without a RelativeLayout there throws
     * ClassCastException.
     */
    public RelativeLayout getRelativeRoot() {
        switch (viewType) {
            case 4:
                return (RelativeLayout) loadingCircleLayout;
            default:
                return (RelativeLayout) loadingCircleLayout;
        }
    }

    /**
     * Every branch casts rootView, which is a ConstraintLayout only in variants 1, 2 and 3; on any
     * other variant this throws ClassCastException.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (viewType) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Variant 5: rootView and loadingCircleLayout are TextViews and toolbarOrEmptyView a
     * LinearLayout, so neither typed getter can be used.
     */
    public FeedBinding(View backButtonView, TextView timeTilNextText,
                       TextView countingDownTitleText, TextView secondsText,
                       TextView progressIcon, TextView rootView,
                       TextView loadingCircleLayout, TextView titleText,
                       LinearLayout toolbarOrEmptyView) {
        viewType = 5;
        this.backButtonView = backButtonView;
        this.timeTilNextText = timeTilNextText;
        this.countingDownTitleText = countingDownTitleText;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.rootView = rootView;
        this.loadingCircleLayout = loadingCircleLayout;
        this.titleText = titleText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
    }

    /**
     * Variant 1: the root is a ConstraintLayout, titleText holds a ProgressBar and
     * toolbarOrEmptyView a WebView; getRelativeRoot would fail because loadingCircleLayout is a
     * LinearLayout.
     */
    public FeedBinding(ConstraintLayout rootView, ImageView countingDownTitleText,
                       ImageView secondsText, ImageView progressIcon,
                       View backButtonView, LinearLayout loadingCircleLayout,
                       ProgressBar titleText, TextView timeTilNextText,
                       WebView toolbarOrEmptyView) {
        viewType = 1;
        this.rootView = rootView;
        this.countingDownTitleText = countingDownTitleText;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.backButtonView = backButtonView;
        this.loadingCircleLayout = loadingCircleLayout;
        this.titleText = titleText;
        this.timeTilNextText = timeTilNextText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
    }

    /**
     * Variant 4: rootView holds a nested DropItemBinding and countingDownTitleText a FrameBinding,
     * with the RelativeLayout returned by getRelativeRoot in loadingCircleLayout.
     */
    public FeedBinding(RelativeLayout loadingCircleLayout, DropItemBinding rootView,
                       FrameBinding countingDownTitleText, RelativeLayout secondsText,
                       ProgressBar progressIcon, RelativeLayout titleText,
                       ImageView toolbarOrEmptyView, TextView timeTilNextText,
                       SwipeRefreshLayout backButtonView) {
        viewType = 4;
        this.loadingCircleLayout = loadingCircleLayout;
        this.rootView = rootView;
        this.countingDownTitleText = countingDownTitleText;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.titleText = titleText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.timeTilNextText = timeTilNextText;
        this.backButtonView = backButtonView;
    }

    /**
     * Variant 7, the one inflateTradingPostFeedWithHeader builds; backButtonView here receives a
     * Toolbar and toolbarOrEmptyView a SwipeRefreshLayout.
     */
    public FeedBinding(RelativeLayout loadingCircleLayout, ImageView rootView,
                       FrameBinding countingDownTitleText, RelativeLayout secondsText,
                       ProgressBar progressIcon, ImageView titleText,
                       SwipeRefreshLayout toolbarOrEmptyView, Toolbar backButtonView,
                       TextView timeTilNextText) {
        viewType = 7;
        this.loadingCircleLayout = loadingCircleLayout;
        this.rootView = rootView;
        this.countingDownTitleText = countingDownTitleText;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.titleText = titleText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.backButtonView = backButtonView;
        this.timeTilNextText = timeTilNextText;
    }

    /**
     * Variant 6: holds two Buttons, a TabLayout in toolbarOrEmptyView and a ViewPager in
     * backButtonView, with RelativeLayouts in rootView and loadingCircleLayout.
     */
    public FeedBinding(RelativeLayout loadingCircleLayout, RelativeLayout rootView,
                       Button secondsText, LinearLayout progressIcon,
                       Button titleText, TabLayout toolbarOrEmptyView,
                       TextView timeTilNextText, TextView countingDownTitleText,
                       ViewPager backButtonView) {
        viewType = 6;
        this.loadingCircleLayout = loadingCircleLayout;
        this.rootView = rootView;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.titleText = titleText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.timeTilNextText = timeTilNextText;
        this.countingDownTitleText = countingDownTitleText;
        this.backButtonView = backButtonView;
    }

    /**
     * Variant 3, the one inflateRecyclerWithRefresh builds; the first ConstraintLayout parameter
     * is the root, which getConstraintRoot returns.
     */
    public FeedBinding(ConstraintLayout rootView, ConstraintLayout countingDownTitleText,
                       TextView timeTilNextText, FrameBinding secondsText,
                       RelativeLayout loadingCircleLayout, ProgressBar progressIcon,
                       ExtendedFloatingActionButton titleText, ExtendedFloatingActionButton toolbarOrEmptyView,
                       SwipeRefreshLayout backButtonView) {
        viewType = 3;
        this.rootView = rootView;
        this.countingDownTitleText = countingDownTitleText;
        this.timeTilNextText = timeTilNextText;
        this.secondsText = secondsText;
        this.loadingCircleLayout = loadingCircleLayout;
        this.progressIcon = progressIcon;
        this.titleText = titleText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.backButtonView = backButtonView;
    }

    /**
     * Variant 2: rootView and secondsText are ConstraintLayouts, loadingCircleLayout an ImageView
     * and toolbarOrEmptyView a FragmentContainerView.
     */
    public FeedBinding(ConstraintLayout rootView, ConstraintLayout secondsText,
                       MaterialButton progressIcon, ImageView loadingCircleLayout,
                       ImageView titleText, TextView timeTilNextText,
                       FragmentContainerView toolbarOrEmptyView, Toolbar backButtonView,
                       TextView countingDownTitleText) {
        viewType = 2;
        this.rootView = rootView;
        this.secondsText = secondsText;
        this.progressIcon = progressIcon;
        this.loadingCircleLayout = loadingCircleLayout;
        this.titleText = titleText;
        this.timeTilNextText = timeTilNextText;
        this.toolbarOrEmptyView = toolbarOrEmptyView;
        this.backButtonView = backButtonView;
        this.countingDownTitleText = countingDownTitleText;
    }

}
