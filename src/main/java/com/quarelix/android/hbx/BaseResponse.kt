/*
 * Gson-mapped response base with message and code; code stays -1 when the JSON omits it.
 */
package com.quarelix.android.hbx

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseResponse : Serializable {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("code")
    var code: Long? = -1L
}
