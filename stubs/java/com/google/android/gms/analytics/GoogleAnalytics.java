// Stand-in for Google Analytics v4 (play-services-analytics, not served by any registry here): hands out trackers that keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public boolean isDryRunEnabled() { return dryRun; }

    public void setDryRun(boolean dryRun) { this.dryRun = dryRun; }

    public Tracker newTracker(String trackingId) { return new Tracker(trackingId); }
}
