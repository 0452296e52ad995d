/*
 * Gson-mapped channel settings, with a check for whether the channel offers any login method.
 */
package com.quarelix.android.popbee.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Three parameters lack defaults, so there is no no-argument constructor and Gson skips the list
 * default.
 */
data class ChannelConfig(
    @SerializedName("name")
    var name: String,
    @SerializedName("display")
    var display: String,
    @SerializedName("base_url")
    var baseUrl: String,
    @SerializedName("supported_login_methods")
    var supportedLoginMethods: List<String> = ArrayList()
) : Serializable {

    // Gson may leave the list null despite the non-null type
    fun supportsLogin(): Boolean {
        // Returns false when the list is null or empty.
        return !supportedLoginMethods.isNullOrEmpty()
    }
}
