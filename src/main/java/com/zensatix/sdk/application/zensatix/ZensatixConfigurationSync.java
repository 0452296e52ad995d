/*
 * Runs one download of the mobile config set. The with method checks connectivity and then returns
 * at once, after building a ZensatixClient seeded with the cached set and enqueueing the request.
 * The returned object reports only the no-network case; every later outcome reaches the listener
 * through the Retrofit callback. On success, ZensatixClient stores the new set in its own state
 * before this code writes it to the cache.
 */
package com.zensatix.sdk.application.zensatix;

import android.content.Context;
import android.content.res.Configuration;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.R;
import com.zensatix.sdk.Util.Connectivity;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.clients.ZensatixClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the mobile config set from the editorial base url (string resource base_en), stores it
 * in the MobileConfigCacheManager and hands it to the listener.
 */
public class ZensatixConfigurationSync extends ConfigurationSync {

    public static ConfigurationSync with(Context context, MobileConfigSyncInterface listener) {
        ZensatixConfigurationSync sync = new ZensatixConfigurationSync();
        if (!Connectivity.isConnected(context)) {
            // The listener is not called in this case, so callers must check isFailed on the
            // returned object.
            sync.fail("no network connection");
            return sync;
        }
        MobileConfigCacheManager cacheManager = new MobileConfigCacheManager(context);
        // The empty user agent and app version give the client the user agent "/", and the mask
        // keeps only the screen-size bits of screenLayout.
        ZensatixClient client = new ZensatixClient("", "", cacheManager.getMobileConfigSet(),
                context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        // Set before the request, since the client reads BASE_EN when it builds its Retrofit
        // instances on first use.
        client.BASE_EN = context.getString(R.string.base_en);
        client.getMobileConfig(new Callback<Foundation>() {
            @Override
            public void onResponse(Call<Foundation> call, Response<Foundation> response) {
                if (response.isSuccessful() && response.body() != null) {
                    cacheManager.updateMobileConfigSet(response.body());
                    listener.syncDone(sync, response.body());
                } else {
                    // For example, a 503 answer gives "mobile config: HTTP 503", and a 200 with an
                    // empty body gives "mobile config: HTTP 200".
                    listener.initFailure(new IllegalStateException("mobile config: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Foundation> call, Throwable t) {
                // Throwables that are not Exceptions, such as an Error, are wrapped so that the
                // listener's Exception parameter can carry them.
                listener.initFailure(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
        return sync;
    }
}
