/*
 * Models a form field whose JSON default value is one string.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

data class FieldsContent(
    @SerializedName("default")
    var default: String? = null
) : BaseFieldsContent()
