/*
 * Serializable base for responses that may carry an error message; it stays null when no error is
 * set.
 */
package com.quarelix.android.common.eventLogging.response.models

import java.io.Serializable

open class GeneralResponse : Serializable {
    var error:String? = null

    companion object
}
