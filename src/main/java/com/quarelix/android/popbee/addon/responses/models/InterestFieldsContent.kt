/*
 * Models a form field whose JSON default is a list of strings, empty when the key is absent.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

data class InterestFieldsContent(
    @SerializedName("default")
    var default: List<String>? = ArrayList()
) : BaseFieldsContent()
