/*
 * Describes one sort option as Gson reads it: its label, link, whether it is active, and the query
 * key and value it sets.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Sort(
        @SerializedName("href")
        var href: String? = "",
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("active")
        var active: Boolean? = false,
        @SerializedName("param_key")
        var paramKey: String? = "",
        @SerializedName("param_value")
        var paramValue: String? = "") : Serializable
