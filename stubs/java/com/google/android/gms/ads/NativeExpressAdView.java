// Stand-in for Google Mobile Ads (not served by any registry here): pre-20 native express view that stays empty (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) { super(context); }

    public NativeExpressAdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
