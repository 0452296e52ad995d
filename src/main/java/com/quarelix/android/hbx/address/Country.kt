/*
 * Models a country that Gson reads from JSON and that can be passed around as Serializable.
 */
package com.quarelix.android.hbx.address

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class Country (
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("name")
        var name: String = "",

        @SerializedName("iso_name")
        var iso_name: String = ""
) : Serializable
