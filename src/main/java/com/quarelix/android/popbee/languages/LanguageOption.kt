/*
 * Gson-mapped language choice with display label, name and base URL; absent JSON keys leave fields
 * null.
 */
package com.quarelix.android.popbee.languages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LanguageOption : Serializable {
    @SerializedName("display")
    var display : String? = null
    @SerializedName("name")
    var name : String? = null
    @SerializedName("base_url")
    var baseUrl : String? = null
}
