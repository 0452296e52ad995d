/*
 * Gson-mapped reply with an error flag, a message and a list of form error strings.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

data class RegisterSuccessResponse
    (@SerializedName("error")
     var error: Boolean? = null,

     @SerializedName("form_errors")
     var formErrors: List<String>? = null,

     @SerializedName("message")
     var message: String? = null)
