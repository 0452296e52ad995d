/*
 * Serializable option for a choice field, pairing a display label with a name.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both values are nullable when the JSON omits them.
 */
data class Choice(@SerializedName("display")
                  var display: String? = null,
                  @SerializedName("name")
                  var name: String? = null) : Serializable
