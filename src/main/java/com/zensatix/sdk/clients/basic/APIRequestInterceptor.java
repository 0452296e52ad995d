/*
 * Retrofit runs intercept once for each outgoing request, and the fields are read on every call,
 * so a setter affects every request built after it. Headers are added before the optional query
 * parameter.
 */
package com.zensatix.sdk.clients.basic;

import retrofit.RequestInterceptor;

/**
 * Adds the device headers, the API version and a cache lifetime to every request of an
 * unauthenticated adapter.
 */
public class APIRequestInterceptor implements RequestInterceptor {
    private int cacheMinutes = 0;
    private String apiVersion;
    private String deviceType = "phone";

    public void setCacheMinutes(int cacheMinutes) {
        this.cacheMinutes = cacheMinutes;
    }

    public void setAPIVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("OS-Type", "android");
        request.addHeader("Device-Type", deviceType);
        request.addHeader("Accept", "application/json");
        if (cacheMinutes > 0) {
            // Minutes become seconds for max-age, so 5 gives max-age=300. Zero, the default, or a
            // negative value sends no Cache-Control header.
            request.addHeader("Cache-Control", "public, max-age=" + (cacheMinutes * 60));
        }
        // A null or empty version adds no query parameter.
        if (apiVersion != null && !apiVersion.isEmpty()) {
            request.addQueryParam("version", apiVersion);
        }
    }
}
