/*
 * Builds a native express ad view for a video list and starts loading the given request. The
 * layout it inflates is one of two, chosen by an app-wide flag, and the ad view is pulled out of
 * it. The view is returned at once, before the ad has loaded. Its layout params are replaced only
 * later, from the load listener, with a top margin that depends on whether the device is a tablet.
 */
package com.tallatia.editorial.adInterstitual;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tallatia.editorial.AppConfig;
import com.tallatia.editorial.R;

public class VideoListAd {

  static final float SCALE_RATIO = 1.15f;
  static final float SCALE_RATIO_TAB = 1.14f;
  static final double SCALE_RATIO_TAB_PORTRAIT = 0.80;
  static final double SCALE_RATIO_TAB_LANDSCAPE = 0.70;

  /**
   * Synchronized on the class, so concurrent callers inflate and start loading ads one at a time.
   * isTablet must not be null, because the listener unboxes it.
   */
  public synchronized static NativeExpressAdView newAdView(final Activity activity,
                                                           AdRequest adRequest, final Boolean isTablet) {

    LayoutInflater inflater =
            (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

    View adView = (AppConfig.isZensaTix) ? inflater.inflate(R.layout.video_list_adview, null) : inflater.inflate(R.layout.video_list_adview_hbae, null);
    final NativeExpressAdView mAdView = (NativeExpressAdView) adView.findViewById(R.id.adView);
    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();

        LinearLayout.LayoutParams lpqq = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The top margin comes from a tablet or phone dimension resource, and the bottom margin
        // uses one resource in both branches; getDimension returns pixels, truncated here to int.
        lpqq.setMargins(
                0, isTablet ? (int) activity.getResources().getDimension(R.dimen.adview_top_margin_tab_port) : (int) activity.getResources().getDimension(R.dimen.adview_video_top_margin),
                0, isTablet ? (int) activity.getResources().getDimension(R.dimen.adview_bottom_margin) : (int) activity.getResources().getDimension(R.dimen.adview_bottom_margin));
        mAdView.setLayoutParams(lpqq);
      }
    });

    mAdView.loadAd(adRequest);

    return mAdView;
  }
}
