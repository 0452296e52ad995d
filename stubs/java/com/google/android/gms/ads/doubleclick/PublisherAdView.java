// Stand-in for Google Mobile Ads before v20 (not served by any registry here): publisher banner view that stays empty (see BaseAdView).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public PublisherAdView(Context context) { super(context); }

    public PublisherAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdSize[] getAdSizes() { return adSizes.clone(); }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes.clone(); }

    public void loadAd(PublisherAdRequest adRequest) { noFill(); }
}
