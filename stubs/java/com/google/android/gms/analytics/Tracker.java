// Stand-in for Google Analytics v4 (not served by any registry here): keeps every hit it is sent, with its screen name
// and app version, in memory (readable by tests) instead of sending it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) { fields.put("&tid", trackingId); }

    public void set(String key, String value) { fields.put(key, value); }

    public String get(String key) { return fields.get(key); }

    public void setScreenName(String screenName) { set("&cd", screenName); }

    public void setAppVersion(String version) { set("&av", version); }

    public void enableAutoActivityTracking(boolean enabled) {}

    public void enableAdvertisingIdCollection(boolean enabled) { set("&ate", enabled ? "1" : "0"); }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getSentHits() { return new ArrayList<>(hits); }
}
