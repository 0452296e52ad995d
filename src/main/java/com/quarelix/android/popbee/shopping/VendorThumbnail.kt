/*
 * Wraps one href string read by Gson, which stays empty when the key is absent.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VendorThumbnail(
    @SerializedName("href") var href: String = ""
) : Serializable
