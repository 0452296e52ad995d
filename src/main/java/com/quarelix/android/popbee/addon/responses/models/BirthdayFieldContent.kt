package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

/**
 * Birthday and month have defaults, so a no-arg constructor exists and Gson uses it,
 * leaving base defaults set.
 */
data class BirthdayFieldContent(var birthday: Int = 0, var month: Int = 0, @SerializedName("default")
var default:String? = null): BaseFieldsContent()
