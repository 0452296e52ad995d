/*
 * Models a province that Gson reads from JSON, optionally nesting the Country it belongs to.
 */
package com.quarelix.android.hbx.address

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * country defaults to null, so callers must handle a province with no country.
 */
data class Province (
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("name")
        var name: String  = "",

        @SerializedName("iso_name")
        var iso_name: String = "",

        @SerializedName("country")
        var country: Country? = null
) : Serializable
