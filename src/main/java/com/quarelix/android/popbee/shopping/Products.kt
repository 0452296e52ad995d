/*
 * Describes one page of a paged product listing as Gson reads it: counts, paging links and the
 * embedded results.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Numeric keys missing from the JSON read as 0, and embedded stays null when absent.
 */
data class Products (
        @SerializedName("total")
        var total: Int = 0,
        @SerializedName("pages")
        var pages: Int = 0,
        @SerializedName("_links")
        var links: Links = Links(),
        @SerializedName("_embedded")
        var embedded: Embedded? = null,
        @SerializedName("limit")
        var limit: Int = 0,
        @SerializedName("page")
        var page: Int = 0) : Serializable
