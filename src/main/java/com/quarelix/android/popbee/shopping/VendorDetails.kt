/*
 * Gson fills the vendor name and link from vendor_name and vendor_link, leaving empty strings when
 * either key is absent.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VendorDetails(
    @SerializedName("vendor_name") var vendorName: String = "",
    @SerializedName("vendor_link") var vendorLink: String = ""
) : Serializable
