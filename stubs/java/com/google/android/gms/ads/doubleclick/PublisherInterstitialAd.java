// Stand-in for Google Mobile Ads before v20 (not served by any registry here): interstitial that never fills, so it is never loaded or shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherInterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;

    public PublisherInterstitialAd(Context context) {}

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public boolean isLoading() { return loading; }

    public boolean isLoaded() { return false; }

    public void loadAd(PublisherAdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(BaseAdView.noFillError());
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {}
}
