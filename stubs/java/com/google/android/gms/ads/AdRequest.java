// Stand-in for Google Mobile Ads (not served by any registry here): an ad request carrying its custom targeting.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, List<String>> customTargeting;

    protected AdRequest(Map<String, List<String>> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    public Map<String, List<String>> getCustomTargeting() { return customTargeting; }

    public static class Builder {
        protected final Map<String, List<String>> targeting = new LinkedHashMap<>();

        public AdRequest build() { return new AdRequest(targeting); }
    }
}
