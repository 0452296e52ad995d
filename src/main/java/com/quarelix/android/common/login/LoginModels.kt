package com.quarelix.android.common.login

import com.google.gson.annotations.SerializedName

/** The two screens of the login module. */
enum class UnifiedScreenType {
    Login,
    SignUp
}

/** One way to sign in, as the module config lists them (JSON arrays of {code, name}). */
data class LoginType(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
)

/**
 * What the login module hands back to its caller as the `response_string` extra (JSON): the
 * portal's token answer, the account endpoints, the sign-in method and whether the user is new.
 */
class UnifiedLoginResponse(
    @SerializedName("auth_response") private val authResponseJson: String?,
    @SerializedName("endpoints_config_list") private val endpointsConfigListJson: String?,
    @SerializedName("method") private val method: String?,
    @SerializedName("new_user") private val newUser: Boolean?
) {
    fun getAuthRepsonseJson(): String? = authResponseJson

    fun getEndpointsConfigListJson(): String? = endpointsConfigListJson

    fun getMethod(): String? = method

    fun isNewUser(): Boolean? = newUser
}
