/*
 * Stores the user's content region and a JSON-serialized authentication session in the app's
 * default shared preferences. Login state is derived rather than stored: isAuthenticated parses
 * the saved session and checks for non-null. A stored session that fails to parse therefore counts
 * as logged out. logout and setAuthenticationSession(null) both remove the same key, and the
 * setters return this for chaining.
 */
package com.quarelix.android.popbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;

import org.apache.commons.lang3.StringUtils;

/**
 * A helper responsible for update/retrieve configs from the shared preference.
 */
public class UserConfigHelper {

    private static final String TAG = UserConfigHelper.class.getSimpleName();
    protected static final String KEY_CONTENT_REGION = "com.zensatix.android.preferences.contentRegion";
    public static UserConfigHelper with(Context context) {
        UserConfigHelper cacheManager = new UserConfigHelper(context);
        return cacheManager;
    }

    Context context;
    Gson gson;
    SharedPreferences sharedPreferences;

    private UserConfigHelper() {
    }

    public UserConfigHelper(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public UserConfigHelper setContentRegion(String contentRegion) {
        sharedPreferences.edit().putString(KEY_CONTENT_REGION, contentRegion).apply();
        return this;
    }

    public String getContentRegion() {
        // Falls back to the fixed default region whenever no region has been saved.
        String contentRegion = sharedPreferences.getString(KEY_CONTENT_REGION, "zh-hk");
        return contentRegion;
    }

    public AuthenticationSession getAuthenticationSession() {
        // This session key literal is repeated in setAuthenticationSession and logout, so all
        // copies must change together.
        String serializedSession = sharedPreferences.getString("com.101medialab.common.authentication.session", null);
        AuthenticationSession session;

        if (StringUtils.isEmpty(serializedSession)) {
            session = null;
        } else {
            // Reading uses a plain Gson instance, while setAuthenticationSession serializes with
            // the gson field built by GsonFactory.
            Gson gson = new Gson();
            try {
                session = gson.fromJson(serializedSession, AuthenticationSession.class);
            } catch (JsonSyntaxException ex) {
                // A parse failure is logged and treated as having no session instead of being
                // thrown.
                Log.e(TAG, "deserialization failed", ex);
                session = null;
            }
        }

        return session;
    }

    public UserConfigHelper setAuthenticationSession(AuthenticationSession authenticationSession) {
        SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();

        if (authenticationSession == null) {
            sharedPrefEditor.remove("com.101medialab.common.authentication.session").apply();
        } else {
            sharedPrefEditor.putString("com.101medialab.common.authentication.session", gson.toJson(authenticationSession)).apply();
        }

        return this;
    }

    public boolean isAuthenticated() {
        // Each call re-reads and re-parses the stored JSON; nothing is cached between calls.
        return getAuthenticationSession() != null;
    }

    public UserConfigHelper logout() {
        sharedPreferences.edit().remove("com.101medialab.common.authentication.session").apply();
        return this;
    }
}
