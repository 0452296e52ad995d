/*
 * Pairs a JSON "propertyPath" with its "message"; data-class equality compares both strings.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

data class HbxViolation(
    @SerializedName("propertyPath")
    var propertyPath: String,
    @SerializedName("message")
    var message: String
) {

}
