/*
 * Gson-mapped shop settings listing currency codes and Sort options, both defaulting to empty
 * lists.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Config(
        @SerializedName("currencies") var currencies: List<String> = mutableListOf(),
        @SerializedName("sorting") var sorting: List<Sort> = mutableListOf()): Serializable
