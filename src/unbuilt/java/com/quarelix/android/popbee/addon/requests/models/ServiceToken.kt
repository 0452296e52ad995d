/*
 * Serializable pair of a sign-in service type and its token, with GOOGLE and an empty token as
 * defaults.
 */
package com.quarelix.android.popbee.addon.requests.models

import com.quarelix.android.popbee.addon.requests.utils.ServiceTokenTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

/**
 * Gson uses ServiceTokenTypeAdapter for this type instead of reflection.
 */
@JsonAdapter(ServiceTokenTypeAdapter::class)
data class ServiceToken(var serviceType: ServiceType = ServiceType.GOOGLE,
                        var token: String = ""): Serializable {
    companion object {
        /**
         * Fixed serialization id, so Java serialization does not derive one from the class shape.
         */
        private const val serialVersionUID = -2418224603882799067L
    }

    enum class ServiceType {
        FACEBOOK,
        GOOGLE
    }
}
