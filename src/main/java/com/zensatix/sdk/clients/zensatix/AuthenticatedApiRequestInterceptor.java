/*
 * Retrofit interceptor that stamps every outgoing request with client headers, query parameters
 * and either an authorization token or a device token. The setters change fields that are read on
 * each call to intercept, so a change takes effect on the next request. Optional values are
 * skipped when null or empty. The session decides which credential is sent.
 */
package com.zensatix.sdk.clients.zensatix;

import android.os.Build;
import android.util.Log;

import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;

import retrofit.RequestInterceptor;

public class AuthenticatedApiRequestInterceptor implements RequestInterceptor {
    private static final String TAG = AuthenticatedApiRequestInterceptor.class.getSimpleName();

    AuthenticationSession authenticationSession = null;
    String apiVersion = null;
    String countryCode = null;
    /**
     * Default values are used until a setter replaces them.
     */
    String deviceType = "phone";
    String fcmToken = null;
    String languageCode = "en-US";
    String acceptedContentType = "application/json";
    /**
     * Carries the platform SDK level, e.g. "ZensatixStoreApp/1.0 Android 30" on level 30.
     */
    String userAgent = "ZensatixStoreApp/1.0 Android " + android.os.Build.VERSION.SDK_INT;
    /**
     * When false, the raw token becomes the whole Authorization value.
     */
    boolean appendAuthorizationBearerPrefix = true;

    public AuthenticationSession getAuthenticationSession() {
        return authenticationSession;
    }

    public void setAuthenticationSession(AuthenticationSession authenticationSession) {
        this.authenticationSession = authenticationSession;
    }

    public String getAcceptedContentType() {
        return acceptedContentType;
    }

    public void setAcceptedContentType(String acceptedContentType) {
        this.acceptedContentType = acceptedContentType;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String token) {
        this.fcmToken = token;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isAppendAuthorizationBearerPrefix() {
        return appendAuthorizationBearerPrefix;
    }

    public void setAppendAuthorizationBearerPrefix(boolean appendAuthorizationBearerPrefix) {
        this.appendAuthorizationBearerPrefix = appendAuthorizationBearerPrefix;
    }

    @Override
    public void intercept(RequestFacade request) {
        // OS-Type and Device-Type are added on every request, with no null or empty check.
        request.addHeader("OS-Type", "android");
        request.addHeader("Device-Type", deviceType);
        if (userAgent != null && !userAgent.isEmpty()) {
            request.addHeader("User-Agent", userAgent);
        }

        if (acceptedContentType != null && !acceptedContentType.isEmpty()) {
            request.addHeader("Accept", acceptedContentType);
        }

        // version, catalog_country and language go in the query string rather than in headers.
        if (apiVersion != null && !apiVersion.isEmpty()) {
            request.addQueryParam("version", apiVersion);
        }

        if (countryCode != null && !countryCode.isEmpty()) {
            request.addQueryParam("catalog_country", countryCode);
        }

        if (languageCode != null && !languageCode.isEmpty()) {
            request.addQueryParam("language", languageCode);
        }

        // With no session, DeviceToken is sent instead of Authorization; it is checked only for
        // null, so an empty token is still sent.
        if (this.authenticationSession == null) {
            Log.d(TAG, "no authenticated session configured; skip authorization header");
            if(fcmToken != null) {
                request.addHeader("DeviceToken", fcmToken);
            }
        } else if (authenticationSession.getJsonWebToken() != null) {

            if (appendAuthorizationBearerPrefix) {
                // A token "abc" becomes "Bearer abc".
                request.addHeader("Authorization", String.format("Bearer %s", authenticationSession.getJsonWebToken()));
            } else {
                request.addHeader("Authorization", authenticationSession.getJsonWebToken());
            }
        }
    }
}
