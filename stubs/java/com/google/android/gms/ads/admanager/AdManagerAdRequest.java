// Stand-in for Google Mobile Ads (not served by any registry here): Ad Manager request with custom targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest(Map<String, List<String>> customTargeting) { super(customTargeting); }

    public static final class Builder extends AdRequest.Builder {
        public Builder addCustomTargeting(String key, String value) {
            targeting.put(key, Collections.singletonList(value));
            return this;
        }

        /**
         * Stores the list as is; the library joins the values into one comma-separated string.
         */
        public Builder addCustomTargeting(String key, List<String> values) {
            targeting.put(key, new ArrayList<>(values));
            return this;
        }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(targeting); }
    }
}
