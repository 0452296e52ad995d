package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

/**
 * No no-arg constructor exists because birthday and month have no defaults. Gson may then skip
 * constructors, leaving base defaults unset.
 */
data class BirthdayFieldContent(var birthday: Int, var month: Int, @SerializedName("default")
var default:String? = null): BaseFieldsContent()
