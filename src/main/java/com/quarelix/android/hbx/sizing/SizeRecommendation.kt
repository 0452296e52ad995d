/*
 * Maps one recommended variant's id and size label from JSON via Gson.
 */
package com.quarelix.android.hbx.sizing

import com.google.gson.annotations.SerializedName

data class SizeRecommendation(
        @SerializedName("id") var id: Long,
        @SerializedName("size") var size: String
)
