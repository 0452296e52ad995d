// Stand-in for Google Analytics v4 (not served by any registry here): builds hits as parameter maps ("&t", "&ec", "&cd1", ...).
package com.google.android.gms.analytics;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        protected HitBuilder(String hitType) { params.put("&t", hitType); }

        @SuppressWarnings("unchecked")
        public final T set(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) { return set("&cd" + index, dimension); }

        /** Copies the utm_* parameters of a campaign URL onto the hit. */
        public T setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url.contains("?") ? url : "?" + url);
            // Only these five utm_* keys are read; the library's method also copies click ids such
            // as gclid onto the hit, which this stub drops.
            String[][] names = {{"&cs", "utm_source"}, {"&cm", "utm_medium"}, {"&cn", "utm_campaign"}, {"&ck", "utm_term"}, {"&cc", "utm_content"}};
            for (String[] name : names) {
                String value = uri.getQueryParameter(name[1]);
                if (value != null) params.put(name[0], value);
            }
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }

        public Map<String, String> build() { return new HashMap<>(params); }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() { super("event"); }

        public EventBuilder setCategory(String category) { return set("&ec", category); }

        public EventBuilder setAction(String action) { return set("&ea", action); }

        public EventBuilder setLabel(String label) { return set("&el", label); }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() { super("screenview"); }
    }
}
