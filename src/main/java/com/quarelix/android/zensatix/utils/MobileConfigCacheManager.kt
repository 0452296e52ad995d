/*
 * Caches a mobile config Foundation and a latest build number in the app's default
 * SharedPreferences. The Foundation is stored as Gson JSON under the set key with a ".new" suffix.
 * The same edit writes a millisecond timestamp, and passing null removes both values together.
 * Construction creates the Gson instance and the preferences, then deletes any value under the
 * legacy set key. Update methods return the manager so calls can be chained, and writes use
 * apply(), so they reach disk asynchronously.
 */
package com.quarelix.android.zensatix.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.hbeditorial.Foundation

import java.util.Date

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

class MobileConfigCacheManager @Inject constructor(var context: Context?) {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var gson: Gson

    companion object {

        /**
         * Builds a new manager on each call, so the legacy-key cleanup in init runs again every
         * time.
         */
        fun with(context: Context?): MobileConfigCacheManager {
            return MobileConfigCacheManager(context)
        }

        private const val KEY_PREFIX = "com.zensatix.android.cache"

        private const val KEY_LATEST_BUILD_NUMBER = "$KEY_PREFIX.latestBuild"

        private const val KEY_LEGACY_MOBILE_CONFIG_SET = "$KEY_PREFIX.mobileConfigSet"

        private const val KEY_MOBILE_CONFIG_SET = "com.zensatix.andorid.cache.mobileConfigSet"

        private const val KEY_MOBILE_CONFIG_SET_LAST_UPDATE_TIME = "$KEY_PREFIX.mobileConfigSet.lastUpdated"

    }

    init {
        gson = GsonFactory.newGsonInstance()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // Drop the config set still stored under the legacy key
        if (sharedPreferences.contains(KEY_LEGACY_MOBILE_CONFIG_SET)) {
            sharedPreferences.edit().remove(KEY_LEGACY_MOBILE_CONFIG_SET).apply()
        }

    }

    fun getLatestBuild(): Long {
        // Returns 0 when no build number has been stored yet.
        return sharedPreferences.getLong(KEY_LATEST_BUILD_NUMBER, 0)
    }

    fun updateLatestBuild(buildNumber: Long): MobileConfigCacheManager {
        sharedPreferences.edit().putLong(KEY_LATEST_BUILD_NUMBER, buildNumber).apply()

        return this
    }

    /**
     * MobileConfig Set Operations
     */
    val mobileConfigSet: Foundation? get() {
        var configSet: Foundation? = null
        val jsonString: String? = sharedPreferences.getString("${KEY_MOBILE_CONFIG_SET}.new", null)
        // StringUtils.isEmpty is true for both null and "", so either case leaves configSet null.
        if (!StringUtils.isEmpty(jsonString)) {
            configSet = gson.fromJson(jsonString, Foundation::class.java)
        }

        return configSet
    }

    fun updateMobileConfigSet(mobileConfigFoundation: Foundation?): MobileConfigCacheManager {
        var editor: SharedPreferences.Editor

        if (mobileConfigFoundation == null) {
            editor = sharedPreferences.edit()
                    .remove("${KEY_MOBILE_CONFIG_SET}.new")
                    .remove(KEY_MOBILE_CONFIG_SET_LAST_UPDATE_TIME)
        } else {
            editor = sharedPreferences.edit()
                    .putString("${KEY_MOBILE_CONFIG_SET}.new", gson.toJson(mobileConfigFoundation))
                    .putLong(KEY_MOBILE_CONFIG_SET_LAST_UPDATE_TIME, Date().time)
        }

        editor.apply()

        return this
    }

    fun getMobileConfigSetLastUpdated(): Date {
        val mobileConfigSetLastUpdated = sharedPreferences.getLong(KEY_MOBILE_CONFIG_SET_LAST_UPDATE_TIME, 0)

        // With no stored timestamp, for example after a null update, this yields Date(0), the
        // epoch.
        return Date(mobileConfigSetLastUpdated)
    }
}
