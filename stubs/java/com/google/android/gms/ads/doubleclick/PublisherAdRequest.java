// Stand-in for Google Mobile Ads before v20 (not served by any registry here): publisher request with custom targeting.
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PublisherAdRequest {
    private final Map<String, List<String>> customTargeting;

    PublisherAdRequest(Map<String, List<String>> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    /**
     * A map of value lists in this stub; the library returns a Bundle whose values are
     * comma-joined strings.
     */
    public Map<String, List<String>> getCustomTargeting() { return customTargeting; }

    public static final class Builder {
        private final Map<String, List<String>> targeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            targeting.put(key, Collections.singletonList(value));
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            targeting.put(key, new ArrayList<>(values));
            return this;
        }

        public PublisherAdRequest build() { return new PublisherAdRequest(targeting); }
    }
}
