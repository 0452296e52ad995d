/*
 * Caches a mobile config object as JSON in the app's default shared preferences, together with the
 * time it was stored, plus a separate latest-build number. Callers get an instance through
 * with(context), and the update methods return this so calls can be chained. Every write goes
 * through apply(), so the in-memory preferences change at once and the disk write happens in the
 * background.
 */
package com.quarelix.android.popbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.popbees.PBmobileConfig;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * A manager responsible for update/retrieve objects from the cache kept in the shared preference.
 */
public class MobileConfigCacheManager {

    protected static final String KEY_MOBILE_CONFIG = "com.popbee.android.cache.mobileConfig";
    protected static final String KEY_MOBILE_CONFIG_LAST_UPDATED = "com.popbee.android.cache.mobileConfig.lastUpdated";
    protected static final String KEY_LATEST_BUILD = "com.popbee.android.cache.latestBuild";

    public static MobileConfigCacheManager with(Context context) {
        MobileConfigCacheManager cacheManager = new MobileConfigCacheManager(context);
        return cacheManager;
    }

    Context context;
    Gson gson;
    SharedPreferences sharedPreferences;

    private MobileConfigCacheManager() {
    }

    protected MobileConfigCacheManager(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public MobileConfigCacheManager updateMobileConfig(PBmobileConfig mobileConfig) {
        // A null config removes both the JSON and its timestamp together. Afterwards
        // getMobileConfig returns null and getMobileConfigLastUpdated falls back to the epoch.
        if (mobileConfig == null) {
            sharedPreferences.edit()
                    .remove(KEY_MOBILE_CONFIG)
                    .remove(KEY_MOBILE_CONFIG_LAST_UPDATED)
                    .apply();
        } else {
            String value = gson.toJson(mobileConfig);

            sharedPreferences.edit()
                    .putString(KEY_MOBILE_CONFIG, value)
                    .putLong(KEY_MOBILE_CONFIG_LAST_UPDATED, new Date().getTime())
                    .apply();
        }
        return this;
    }

    public PBmobileConfig getMobileConfig() {
        String jsonString = sharedPreferences.getString(KEY_MOBILE_CONFIG, null);
        PBmobileConfig mobileConfig = null;
        // isEmpty covers both a missing key (null) and an empty string. Malformed JSON is not
        // caught here, so gson's exception reaches the caller.
        if (!StringUtils.isEmpty(jsonString)) {
            mobileConfig = gson.fromJson(jsonString, PBmobileConfig.class);
        }
        return mobileConfig;
    }

    public Date getMobileConfigLastUpdated() {
        // When no timestamp has been stored, the default 0 gives a Date at the epoch rather than
        // null.
        long time = sharedPreferences.getLong(KEY_MOBILE_CONFIG_LAST_UPDATED, 0);
        Date date = new Date(time);
        return date;
    }

    public MobileConfigCacheManager updateLatestBuild(long latestBuild) {
        sharedPreferences.edit()
                .putLong(KEY_LATEST_BUILD, latestBuild)
                .apply();
        return this;
    }

    public long getLatestBuild() {
        // Returns 0 when no build number has been stored.
        return sharedPreferences.getLong(KEY_LATEST_BUILD, 0);
    }
}
