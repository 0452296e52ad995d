// Stand-in for Firebase Remote Config (not served by any registry here): answers with its defaults (read from the
// <defaultsMap> XML resource when the default FirebaseApp gives a context); fetch and activate succeed with nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /**
     * Works without an initialized FirebaseApp, unlike Firebase, whose getInstance() throws
     * IllegalStateException when the default app is missing; in this stub, setDefaults just skips
     * the resource in that case.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() { return settings; }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) { this.settings = settings; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        setConfigSettings(settings);
        return Tasks.forResult(null);
    }

    public void setDefaults(int xmlResourceId) {
        Context context = appContext();
        if (context != null) defaults.putAll(readDefaults(context, xmlResourceId));
    }

    public Task<Void> setDefaultsAsync(int xmlResourceId) {
        setDefaults(xmlResourceId);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() { return Tasks.forResult(null); }

    /**
     * Finishes at once, fetches nothing and ignores the interval, unlike Firebase, which requests
     * values from the server unless its last fetch is newer than the interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) { return Tasks.forResult(null); }

    /** @return false: nothing new was fetched. */
    public Task<Boolean> activate() { return Tasks.forResult(false); }

    public boolean activateFetched() { return false; }

    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) { return TRUE.matcher(getString(key)).matches(); }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    /** Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}. */
    static Map<String, String> readDefaults(Context context, int xmlResourceId) {
        Map<String, String> result = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) result.put(key.trim(), value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            android.util.Log.w("FirebaseRemoteConfig", "defaults not read", e);
        }
        return result;
    }
}
