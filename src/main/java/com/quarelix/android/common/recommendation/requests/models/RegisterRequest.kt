/*
 * Gson-serialized device registration body whose constructor fields plus country and section form
 * the JSON; setDefaultTimezoneOffset fills timezone and returns the same instance for chaining.
 */
package com.quarelix.android.common.recommendation.requests.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date
import java.util.TimeZone

data class RegisterRequest(
    @SerializedName("systemName") var systemName: String? = null,
    @SerializedName("regionCode") var regionCode: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("timezone") var timezone: Double = 0.0
) : Serializable {
    companion object {
        const val RECOM_PLATFORM_FCM = "android"
        const val RECOM_PLATFORM_NO_FCM = "android-nofcm"
        private const val serialVersionUID = 758474481955652669L
    }

    @SerializedName("country")
    var countryCode: String? = null

    @SerializedName("section")
    var section: String? = null

    // Current UTC offset in hours, rounded to the nearest half hour
    fun setDefaultTimezoneOffset(): RegisterRequest {
        // For 19800000 ms: 5.5 h, doubled 11.0, rounded 11, halved 5.5; for 20700000 ms: 5.75,
        // doubled 11.5, rounds to 12, so 6.0. The offset is for now, so daylight saving is
        // included.
        timezone =
            Math.round(TimeZone.getDefault().getOffset(Date().time) / 1000.0 / 60.0 / 60.0 * 2) / 2.0
        return this
    }
}
