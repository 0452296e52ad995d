/*
 * Shows the content region's categories as a vertical list and opens an article list for the one
 * tapped. onViewCreated takes the cached mobile config for the user's region, keeps only
 * categories with both a display name and an href, and builds the RecyclerView and adapter over
 * that list. Between onStart and onStop the fragment listens on the event bus and lets its image
 * requests run, and a link passed to newInstance is routed on the first start. Each row binds its
 * title, its icon and a click handler that presents the category's article list, posts a stack
 * update with the category name and makes tracking calls.
 */
package com.tallatia.editorial.pages.catelog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.events.NavigationFragmentStackUpdateEvent;
import com.quarelix.android.common.ui.fragments.BaseNavigationFragment;
import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.tallatia.editorial.R;
import com.tallatia.editorial.ga.Tracker;
import com.tallatia.editorial.life.EBus;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.Link;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.neopixl.pixlui.components.textview.TextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseNavigationFragment {

    private static final String TAG = CategoryListFragment.class.getSimpleName();

    private LinearLayoutManager mLayoutManager;
    protected CategoryListAdapter mAdapter;
    /**
     * Region-specific config read on each view creation; it is null when the cache has no entry
     * for the region, and the list is then empty.
     */
    private HBMobileConfig mobileConfig;
    private RecyclerView categoryListRecyclerView;
    /**
     * Created in onViewCreated, which runs before onStart, so onStart and onStop can resume and
     * pause it without a null check.
     */
    protected RequestManager glideRequestManager;

    /* Arguments */
    public static final String KEY_LINK = "link";

    public CategoryListFragment() {
    }

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    /**
     * The link is routed in the first onStart and then taken out of the arguments, so a later
     * start stays on the category list.
     */
    public static CategoryListFragment newInstance(Link tagLink) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LINK, tagLink);
        fragment.setArguments(args);
        return fragment;
    }

    @LayoutRes
    protected int getFragmentResId() {
        return R.layout.category_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentResId(), container, false);
    }

    /**
     * Returns a fresh list on each call, empty when no config was found. Entries without a display
     * name or href are dropped because a row needs the name for its title and the href for its
     * click bundle; for example, three categories where one lacks an href give two rows.
     */
    protected List<MenuItem> getValidCategories() {
        List<MenuItem> validCategories = new ArrayList<>();
        if (mobileConfig == null) {
            return validCategories;
        }

        for (MenuItem category : mobileConfig.getCategories()) {
            if (category.getDisplay() != null && category.getHref() != null) {
                validCategories.add(category);
            }
        }
        return validCategories;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The region key saved in the user config picks which region's config is shown, so a
        // region change only shows up on the next view creation.
        RegionOption selectedRegion = RegionOption.withKey(UserConfigHelper.with(getActivity()).getContentRegion());
        mobileConfig = MobileConfigCacheManager.with(getActivity())
                .getMobileConfigSet()
                .getMobileConfigByRegion(selectedRegion);
        if (mobileConfig == null) {
            Crashlytics.log(Log.WARN, TAG, "cached mobile config returns null");
        }
        glideRequestManager = Glide.with(this);
        renderviewlayout(view);
        Tracker.screen_13(getActivity().getApplication());
    }


    @Override
    public void onStart() {
        super.onStart();
        EBus.getInstance().register(this);
        // Requests paused in onStop are resumed here, in the same pairing as the event bus
        // register and unregister.
        glideRequestManager.resumeRequests();

        // handle navigation
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_LINK)) {
            Link tagLink = (Link) args.getSerializable(KEY_LINK);
            args.remove(KEY_LINK);
            navigateLink(tagLink);
        }
    }

    @Override
    public void onStop() {
        // Unregistering in onStop means onEvent only runs while the fragment is started, so a
        // scroll request never reaches a stopped list.
        EBus.getInstance().unregister(this);
        glideRequestManager.pauseRequests();
        super.onStop();
    }

    /**
     * Routes by the link's name, passing a bundle built from the link's URL.
     */
    public void navigateLink(Link link) {
        PageList.routeToListPage(link.getName(), B.createBundleForUrl(link.getUrl()));
    }

    protected void renderviewlayout(View rootView) {

        mAdapter = new CategoryListAdapter(getValidCategories());
        categoryListRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_catelist);

        // The layout manager is only built while the activity is active; a default
        // LinearLayoutManager lays the rows out vertically.
        if (activityIsActive()) {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }

        categoryListRecyclerView.setLayoutManager(mLayoutManager);
        categoryListRecyclerView.setHasFixedSize(true);
        categoryListRecyclerView.setSaveEnabled(true);
        // The divider style comes from get_solid, and showLastDivider also draws a divider under
        // the final row.
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.Builder(getActivity())
                .paint(get_solid())
                .showLastDivider()
                .build();
        categoryListRecyclerView.addItemDecoration(decor);
        categoryListRecyclerView.setAdapter(mAdapter);

    }
    /**
     * override get_solid in derived class to customize the divider style used in the RecyclerView
     */
    protected Paint get_solid() {
        // Color and stroke width are read from resources on each call, so they can vary by
        // resource configuration without code changes.
        Paint p = new Paint();
        int dividerColor = ContextCompat.getColor(getActivity(), R.color.divider);
        float dividerHeight = getResources().getDimension(R.dimen.divider_stroke_width);
        p.setColor(dividerColor);
        p.setStrokeWidth(dividerHeight);
        return p;
    }


    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only ScrollToTopRequest is handled; every other event type on the bus is ignored.
        switch (event.getEventType()) {
            case ScrollToTopRequest: {
                categoryListRecyclerView.scrollToPosition(0);
                break;
            }
            default:
                break;
        }
    }

    //region  Adapter

    protected class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set at construction from getValidCategories and not changed by any code here, so
         * getItemCount stays the filtered count.
         */
        List<MenuItem> list;

        public CategoryListAdapter(List<MenuItem> list) {
            this.list = list;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // create a new view
            LayoutInflater inflater = (LayoutInflater) getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every row is inflated from item_cate into a CategoryItemViewHolder, which is why
            // onBindViewHolder can cast each holder to that type.
            return new CategoryItemViewHolder(inflater.inflate(R.layout.item_cate, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;
            categoryItemViewHolder.setCategoty(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class CategoryItemViewHolder extends RecyclerView.ViewHolder {
            public final RelativeLayout cate_contain_hb;

            public final ImageView im;

            public final TextView tvtitle;


            public CategoryItemViewHolder(View itemView) {
                super(itemView);
                cate_contain_hb = (RelativeLayout) itemView.findViewById(R.id.ls_cate_contain);
                im = (ImageView) itemView.findViewById(R.id.ls_cate_icon);
                tvtitle = (TextView) itemView.findViewById(R.id.ls_cate_title);
            }

            void setCategoty(final MenuItem data) {
                // The listener is set again on every bind because holders are recycled; capturing
                // data here ties the click to the category the row shows now, not the one it
                // showed first.
                cate_contain_hb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The href becomes the arguments of the category's article list; the
                        // display name labels the navigation stack entry and both tracker calls.
                        ArticleListByCategoryFragment f = ArticleListByCategoryFragment.B(B.createBundleForUrl(data.getHref()));
                        presentFragment(f);
                        EBus.getInstance().post(new NavigationFragmentStackUpdateEvent(data.getDisplay()));
                        Tracker.action_click_cate(getActivity().getApplication(), data.getDisplay());
                        Tracker.screen_15(getActivity().getApplication(), data.getDisplay());
                    }
                });

                tvtitle.setText(data.getDisplay());

                // Glide shows default_cate when the image cannot be loaded, and loading into im
                // replaces any earlier request for the same recycled view.
                glideRequestManager.load(data.getImage()).fitCenter().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.default_cate)
                        .into(im);
            }

        }
    }
    //endregion
}
