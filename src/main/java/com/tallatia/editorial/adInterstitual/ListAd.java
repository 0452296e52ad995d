/*
 * Builds a Google Mobile Ads PublisherAdView fixed to the medium-rectangle size and starts loading
 * it with the given request. The view is returned at once, before the ad arrives. When the load
 * succeeds, the listener gives the view full-width, wrap-content LinearLayout parameters with a
 * top margin on tablets only.
 */
package com.tallatia.editorial.adInterstitual;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tallatia.editorial.R;

public class ListAd {

    /**
     * isTablet and isLandscape are unboxed inside the listener, so a null for either throws only
     * when the ad finishes loading, not here.
     */
    public synchronized static PublisherAdView newAdView(Context context, PublisherAdRequest adRequest, Boolean isTablet, Boolean isLandscape) {

        /*
         * Class Name Field
         */
        final String TAG = ListAd.class.getSimpleName();

        final PublisherAdView mAdView = new PublisherAdView(context);
        mAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);

        // add load ad listener
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.d(TAG, "adloaded");

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // getDimension returns pixels as a float, cast to int; for example a tablet in
                // landscape gets the tab_land dimension, while a phone gets 0 in either
                // orientation.
                lp.setMargins(0, isTablet ? (int)(isLandscape ? context.getResources().getDimension(R.dimen.adview_top_margin_tab_land) : context.getResources().getDimension(R.dimen.adview_top_margin_tab_port)) : 0 , 0, 0);
                mAdView.setLayoutParams(lp);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        // Loading is asynchronous, so the layout parameters above are applied later, after this
        // method has returned.
        mAdView.loadAd(adRequest);
        return mAdView;
    }
}
