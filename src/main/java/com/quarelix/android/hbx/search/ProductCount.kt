/*
 * Holds one key with its document count and link, parsed from JSON by Gson; every field is
 * nullable.
 */
package com.quarelix.android.hbx.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductCount(@SerializedName("key") var key: String? = null,
                        @SerializedName("doc_count") var docCount: Int? = 0,
                        @SerializedName("link") var link: String? = null)
    : Serializable
