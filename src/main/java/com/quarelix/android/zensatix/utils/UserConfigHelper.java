/*
 * Keeps per-user settings in default shared preferences: the chosen content region, a
 * compact-layout flag and the signed-in session as JSON. Creating an instance picks a content
 * region from the locale the first time, while none is saved. As a token-refresh handler it writes
 * a refreshed token into the saved session, and isAuthenticated and logout work on that same
 * entry.
 */
package com.quarelix.android.zensatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quarelix.android.zensatix.regions.RegionOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse;

import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.commons.lang3.StringUtils;

import unnamed.TokenRefreshInterceptor;

public class UserConfigHelper extends TokenRefreshInterceptor.AuthResponseHandler {

    private static final String TAG = "UserConfigHelper";

    Context context;

    Gson gson;

    SharedPreferences preferences;

    private UserConfigHelper() {

    }

    public UserConfigHelper(Context context) {
        // gson and preferences must be set before initContentRegion, which reads and writes
        // preferences and would fail on a null field.
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.initContentRegion();
    }

    public static UserConfigHelper with(Context context) {
        return new UserConfigHelper(context);
    }

    protected void initContentRegion() {
        if (StringUtils.isEmpty(this.getContentRegion())) {
            // Loading through LanguageHelper first reapplies any saved app language, so that
            // choice, and not only the system locale, decides the region.
            Locale locale = LanguageHelper.with(this.context).loadDefaultLocaleConfig().getDefaultLocale();

            String country = "";
            String language = "";
            // ISO3 lookups throw MissingResourceException for codes without a three-letter form;
            // country and language then stay empty and only the exact locale tests below can
            // match.
            try {
                country = locale.getISO3Country();
                language = locale.getISO3Language();
            } catch (MissingResourceException e) {

            }

            RegionOption region;
            // && binds tighter than ||, so HKG, TWN and MAC count only with a zho language; for
            // example zh_HK gives country HKG and language zho and picks TraditionalChinese.
            if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.TAIWAN)
            || ("HKG".equals(country) || "TWN".equals(country) || "MAC".equals(country)) && language.startsWith("zho")) {
                region = RegionOption.TraditionalChinese;
            } else if (("SGP".equals(country) && language.startsWith("zho")) || "CHN".equals(country)
            || locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)) {
                // Any locale with country CHN lands here whatever its language, while SGP also
                // needs a zho language.
                region = RegionOption.SimplifiedChinese;
            } else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
                region = RegionOption.Japanese;
            } else if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
                region = RegionOption.Korean;
            } else {
                if (!locale.toString().startsWith("fr")) {
                    Log.d(TAG, "set userconfig content region");
                }
                // French locales also end here as English, matching how withKey maps "fr"; only
                // non-French locales are logged.
                region = RegionOption.English;
            }
            this.setContentRegion(region.getKey());
        }

    }

    /* ==================================================
     * Public Methods
     * ==================================================
     */

    /**
     * A refreshed token becomes the stored session's token; a cleared one is left to the sign-out.
     */
    @Override
    public void onTokensSaved(HbxAuthenticationResponse response) {
        // Keeps the stored session id and replaces only the token; with a null response or no
        // stored session nothing is written.
        AuthenticationSession session = getAuthenticationSession();
        if (response != null && session != null) {
            setAuthenticationSession(new AuthenticationSession(session.getSessionId(), response.getToken()));
        }
    }

    public AuthenticationSession getAuthenticationSession() {
        String serializedSession = this.preferences.getString("com.101medialab.common.authentication.session", null);
        // A missing, empty or malformed value all give null, which isAuthenticated reads as signed
        // out.
        if (StringUtils.isEmpty(serializedSession)) {
            return null;
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(serializedSession, AuthenticationSession.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "deserialization failed", e);
            return null;
        }
    }

    public String getContentRegion() {
        Log.d(TAG, "getContentRegion = " + this.preferences.getString("com.zensatix.android.preferences.contentRegion", null));
        // Gives null until a region is saved; the constructor normally saves one through
        // initContentRegion.
        return this.preferences.getString("com.zensatix.android.preferences.contentRegion", null);
    }


    public boolean getUseCompactLayout() {
        return this.preferences.getBoolean("com.zensatix.android.preferences.useCompactLayout", false);
    }



    public boolean isAuthenticated() {
        return this.getAuthenticationSession() != null;
    }

    public UserConfigHelper logout() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Only the session entry is removed; the content region and the layout flag stay saved.
        editor.remove("com.101medialab.common.authentication.session").apply();
        return this;
    }

    public UserConfigHelper setAuthenticationSession(AuthenticationSession session) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // A null session removes the entry instead of storing the JSON text null.
        if (session == null) {
            editor.remove("com.101medialab.common.authentication.session");
        } else {
            String serializedSession = this.gson.toJson(session);
            editor.putString("com.101medialab.common.authentication.session", serializedSession);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        editor.apply();
        return this;
    }

    public UserConfigHelper setContentRegion(String contentRegion) {
        this.preferences.edit().putString("com.zensatix.android.preferences.contentRegion", contentRegion).apply();
        return this;
    }

    public UserConfigHelper setUseCompactLayout(boolean used) {
        this.preferences.edit().putBoolean("com.zensatix.android.preferences.useCompactLayout", used).apply();
        return this;
    }


}
