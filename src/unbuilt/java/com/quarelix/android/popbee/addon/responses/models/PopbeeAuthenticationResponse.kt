/*
 * Adds login state, the signed-in user and two token strings to PopbeeGeneralResponse, all mapped
 * from JSON by Gson.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopbeeAuthenticationResponse: PopbeeGeneralResponse(), Serializable {

    /**
     * Stays false unless the JSON sets is_user_logged_in.
     */
    @SerializedName("is_user_logged_in")
    var isLoggedIn: Boolean = false

    @SerializedName("user")
    var user: PopbeeUser? = null

    /**
     * Starts as an empty string rather than null when the key is missing, and token does the same.
     */
    @SerializedName("jwt_token")
    var jwt: String = ""

    @SerializedName("token")
    var token: String = ""

    /**
     * Static companion object will currently contain various status codes returned by the webservice.
     */
    companion object {
        const val STATUS_CODE_INVALID_LOGIN_CREDENTIAL = 401
        const val STATUS_CODE_INVALID_REQUEST = 400
        /**
         * 409 is the HTTP Conflict status.
         */
        const val STATUS_CODE_LOGIN_ALREADY_TAKEN = 409
    }
}
