/*
 * Serializable top-level reply that carries form fields and whether data has already been
 * collected.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either property stays null when Gson finds no matching key.
 */
data class DataCollectionResponse(@SerializedName("fields")
                                  var fields: Fields? = null,

                                  @SerializedName("isDataCollected")
                                  var isDataCollected: Boolean? = null) : Serializable
