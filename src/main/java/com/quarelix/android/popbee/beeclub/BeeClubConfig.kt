/*
 * Holds Bee Club settings parsed from JSON: navigation entries, a banner image and an about-page
 * address.
 */
package com.quarelix.android.popbee.beeclub

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BeeClubConfig(
    @SerializedName("navigation") var navigation: List<Navigation> = arrayListOf(),
    @SerializedName("banner_image") var bannerImage: String = "",
    @SerializedName("about_page_url") var aboutPageUrl: String = ""
) : Serializable
