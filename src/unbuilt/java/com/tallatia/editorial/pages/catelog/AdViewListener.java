/*
 * Resizes the fragment's banner ad once it loads. The fragment installs this listener on its
 * adView, and onAdLoaded scales the view and sets its margins for a tablet in landscape, a tablet
 * in portrait or a phone.
 */
package com.tallatia.editorial.pages.catelog;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.tallatia.editorial.R;
import com.tallatia.editorial.life.HBUtil;

class AdViewListener extends AdListener {
    final GeneralVideoListFragment fragment;

    AdViewListener(GeneralVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Everything below dereferences getActivity(), so a load that finishes after the activity
        // is gone changes nothing.
        if (fragment.activityIsActive()) {
            // Scale is 1.07 on a tablet in landscape, 1.19 on a tablet in portrait and 1.15 on a
            // phone; X and Y use the same choice so the ad keeps its proportions.
            fragment.adView.setScaleX(HBUtil.isTablet(fragment.getActivity()) ? (HBUtil.isLandscape(fragment.getActivity()) ? 1.07f : 1.19f) : 1.15f);
            fragment.adView.setScaleY(HBUtil.isTablet(fragment.getActivity()) ? (HBUtil.isLandscape(fragment.getActivity()) ? 1.07f : 1.19f) : 1.15f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin comes from one of three dimension resources by device and
            // orientation, while the bottom margin uses adview_bottom_margin in both branches.
            params.setMargins(0, HBUtil.isTablet(fragment.getActivity()) ? (HBUtil.isLandscape(fragment.getActivity()) ? (int) fragment.getActivity().getResources().getDimension(R.dimen.adview_top_margin_tab_land) : (int) fragment.getActivity().getResources().getDimension(R.dimen.adview_top_margin_tab_port)) : (int) fragment.getActivity().getResources().getDimension(R.dimen.adview_top_margin), 0, HBUtil.isTablet(fragment.getActivity()) ? (int) fragment.getActivity().getResources().getDimension(R.dimen.adview_bottom_margin) : (int) fragment.getActivity().getResources().getDimension(R.dimen.adview_bottom_margin));
            fragment.adView.setLayoutParams(params);
        }
    }
}
