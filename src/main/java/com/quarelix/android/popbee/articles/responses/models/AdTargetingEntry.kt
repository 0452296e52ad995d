package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Pairs one key with a list of values and is Serializable for Java serialization.
 */
class AdTargetingEntry : Serializable {
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: List<String>? = null
}
