// Stand-in for Google Mobile Ads (not served by any registry here): listener of an ad load; no ad is ever filled.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    /** Pre-20 form; the stand-in calls it from {@link #onAdFailedToLoad(LoadAdError)}. */
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.getCode());
    }

    public void onAdClosed() {}
}
