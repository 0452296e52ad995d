/*
 * Holds the display name and id of a user as read from JSON, each null when absent.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopbeeUser: Serializable {

    companion object {
        /**
         * Fixes the serialization version instead of relying on the default computed from the
         * class shape.
         */
        private const val serialVersionUID: Long = 7416496856325139191L
    }

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("id")
    var id: String? = null
}
