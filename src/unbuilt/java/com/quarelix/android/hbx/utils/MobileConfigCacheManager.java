/*
 * Caches the mobile config, per-store brand lists and a latest build number in the app's default
 * SharedPreferences, with objects stored as JSON through a GsonFactory Gson instance. Each update
 * method writes with apply() and returns this so updates can be chained, while the getters fall
 * back to null or zero when nothing is stored. Brand lists for all stores share one JSON map entry
 * and one last-updated timestamp.
 */
package com.quarelix.android.hbx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse;
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Persists mobile config / brand list.
 *
 */
public class MobileConfigCacheManager {

  private MobileConfigCacheManager() {
    // empty
  }

  /**
   * Creates a new MobileConfigCacheManager
   *
   * @param context
   * @return
   */
  public static MobileConfigCacheManager with(Context context) {
    // Each call builds a new instance, but all instances read and write the same default
    // preferences, so no state lives in the object itself.
    return new MobileConfigCacheManager(context);
  }

  private Gson gson;
  private SharedPreferences preferences;

  protected MobileConfigCacheManager(Context context) {
    gson = GsonFactory.newGsonInstance();
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Reads the cached brand lists keyed by store code.
   *
   * @return
   */
  protected Map<String, BrandsResponse> readBrandMap() {
    String brandList = preferences.getString("hbx.cache.brandList", null);
    // With no stored entry the result is an empty map that callers can put into; otherwise the map
    // for every store is decoded at once.
    Map<String, BrandsResponse> map = new HashMap<String, BrandsResponse>();
    if (brandList != null) {
      Type type = new TypeToken<Map<String, BrandsResponse>>(){}.getType();
      map = gson.fromJson(brandList, type);
    }

    return map;
  }

  /**
   * Gets latest brand list
   *
   * @param storeCode
   * @return
   */
  public BrandsResponse getBrandList(String storeCode) {
    Map<String, BrandsResponse> map = readBrandMap();
    // Reads and decodes the whole map on every call; an unknown store code gives null.
    if (map.containsKey(storeCode))
      return map.get(storeCode);

    return null;
  }

  /**
   * Gets brand list last updated date
   *
   * @return
   */
  public Date getBrandListLastUpdated() {
    // Defaults to 0, so a list that was never stored gives the epoch date rather than null.
    return new Date(preferences.getLong("hbx.cache.brandList.lastUpdated", 0));
  }

  /**
   * Gets latest build
   *
   * @return
   */
  public long getLatestBuild() {
    return preferences.getLong("com.hbx.android.cache.latestBuild", 0);
  }

  /**
   * Gets latest mobile-config / null
   *
   * @return
   */
  public MobileConfigResponse getMobileConfig() {
    String json = preferences.getString("hbx.cache.mobileConfig", null);
    // isEmpty covers both a missing key and an empty string.
    if (TextUtils.isEmpty(json))
      return null;

    // Any parse failure is reported as null, the same as having no cached config.
    try {
      return gson.fromJson(json, MobileConfigResponse.class);

    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Gets last mobile-config updated date
   *
   * @return
   */
  public Date getMobileConfigLastUpdated() {
    return new Date(preferences.getLong("hbx.cache.mobileConfig.lastUpdated", 0));
  }

  /**
   * Updates the brand list
   *
   * @param storeCode
   * @param brandList
   * @return
   */
  public MobileConfigCacheManager updateBrandList(String storeCode,
                                                  BrandsResponse brandList) {
    SharedPreferences.Editor edit;
    // An empty store code with a null list clears the lists of every store and the shared
    // timestamp.
    if (storeCode.equals("") && brandList == null) {
      edit = preferences.edit()
              .remove("hbx.cache.brandList")
              .remove("hbx.cache.brandList.lastUpdated");

    } else if (storeCode.equals("") && brandList != null) {
      throw new IllegalArgumentException("ambiguous / empty store parameter");

    } else {
      // The whole map is read, changed and written back, and the single timestamp is reset even
      // though only one store changed.
      Map<String, BrandsResponse> map = readBrandMap();
      map.put(storeCode, brandList);

      edit = preferences.edit()
              .putString("hbx.cache.brandList", gson.toJson(map))
              .putLong("hbx.cache.brandList.lastUpdated", new Date().getTime());
    }

    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // following read already sees the new value.
    edit.apply();

    return this;
  }

  /**
   * Send latest build number here to store it.
   *
   * @param latestBuild
   * @return
   */
  public MobileConfigCacheManager updateLatestBuild(long latestBuild) {
    preferences.edit()
            .putLong("com.hbx.android.cache.latestBuild", latestBuild)
            .apply();

    return this;
  }

  /**
   * Updates with new mobile-config
   *
   * @param mobileConfigResponse null clears mobile config
   * @return
   */
  public MobileConfigCacheManager updateMobileConfig(MobileConfigResponse mobileConfigResponse) {
    // Null removes both the config and its timestamp; otherwise the config is stored as JSON along
    // with the current time.
    SharedPreferences.Editor edit = mobileConfigResponse == null?
            preferences.edit()
                    .remove("hbx.cache.mobileConfig")
                    .remove("hbx.cache.mobileConfig.lastUpdated")
           :preferences.edit()
                    .putString("hbx.cache.mobileConfig", gson.toJson(mobileConfigResponse))
                    .putLong("hbx.cache.mobileConfig.lastUpdated", new Date().getTime());

    edit.apply();

    return this;
  }
}
