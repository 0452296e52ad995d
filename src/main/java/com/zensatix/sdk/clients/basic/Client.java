/*
 * Base for Retrofit REST clients that build their JSON setup, adapter and service interfaces
 * through hooks run from the constructor. The constructor fixes the order: log level, then JSON
 * setup, then adapter registration, then interface creation. Subclasses supply the JSON, request
 * interceptor and adapter steps and may set mCache. The cache helpers then evict HTTP responses by
 * URL. They do nothing while mCache is null and log, rather than rethrow, an IOException.
 */
package com.zensatix.sdk.clients.basic;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.zensatix.sdk.api.exception.ErrorHandlerResponseCode;
import com.squareup.okhttp.Cache;

import java.io.IOException;
import java.util.Iterator;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public abstract class Client {
    protected static final String LOG_TAG = "hbsdk.log";

    protected final ErrorHandler handlerError = new ErrorHandlerResponseCode();
    protected RestAdapter mAdapter;
    protected Gson gsonsetup;
    protected Cache mCache;
    protected boolean cache_supported = false;

    protected RestAdapter.LogLevel logLevel;

    protected Context context;

    /**
     * The hooks run before any subclass field initializers or constructor body, so they must not
     * rely on state set there.
     */
    public Client(Context context) {
        this.context = context;
        // Runs first so logLevel already holds a value when the abstract hooks execute.
        initLogLevel();
        jsonCreate();
        registerAdapter();
        createInterfaces();
    }

    protected void initLogLevel() {
        this.logLevel = RestAdapter.LogLevel.NONE;
    }

    @NonNull
    public RestAdapter.LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Only updates the field; the constructor's hooks have already run by the time this can be
     * called.
     */
    public void setLogLevel(@NonNull RestAdapter.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    protected abstract void jsonCreate();
    protected abstract RequestInterceptor gatewayRequest();
    protected abstract void registerAdapter();

    protected void createInterfaces() {
        // logic for each interface we have
    }

    public final void removeAllCache() {
        try {
            if (mCache != null) {
                // Removing through this iterator evicts each entry from the OkHttp cache, one URL
                // at a time.
                Iterator<String> i = mCache.urls();
                while (i.hasNext()) {
                    i.next();
                    i.remove();
                }
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "failed to remove all cache", e);
        }
    }

    public final void removeFromCache(String urlString) {
        try {
            if (mCache != null) {
                Iterator<String> i = mCache.urls();
                while (i.hasNext()) {
                    String next = i.next();
                    // Substring match, so "/articles" evicts both ".../articles" and
                    // ".../articles?page=2"; an empty string evicts every entry.
                    if (next.contains(urlString)) {
                        i.remove();
                    }
                }
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, String.format("error removing urlString=%s from cache", urlString), e);
        }
    }

    protected String getDeviceType() {
        String deviceType;
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits, since screenLayout also packs other flags.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                deviceType = "tablet";
                break;
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                deviceType = "phone";
                break;
            // Any size value outside the known constants is also reported as "phone".
            default:
                Log.d(LOG_TAG, String.format("unknown supported device type: %d; fallback to phone", screenLayout));
                deviceType = "phone";
                break;
        }
        return deviceType;
    }
}
