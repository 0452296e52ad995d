/*
 * Holds one product's price in up to nine currencies, read by Gson from a JSON object whose keys
 * are currency codes.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each currency absent from the JSON stays null, and serializing a Price succeeds only if every
 * non-null Dollar is itself Serializable.
 */
data class Price(
        @SerializedName("HKD")
        var hKD: Dollar? = null,
        @SerializedName("AUD")
        var aUD: Dollar? = null,
        @SerializedName("TWD")
        var tWD: Dollar? = null,
        @SerializedName("JPY")
        var jPY: Dollar? = null,
        @SerializedName("EUR")
        var eUR: Dollar? = null,
        @SerializedName("GBP")
        var gBP: Dollar? = null,
        @SerializedName("USD")
        var uSD: Dollar? = null,
        @SerializedName("CAD")
        var cAD: Dollar? = null,
        @SerializedName("CNY")
        var cNY: Dollar? = null) : Serializable
