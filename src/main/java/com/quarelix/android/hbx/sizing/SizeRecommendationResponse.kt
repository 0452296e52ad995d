/*
 * Carries the recommended variant from JSON, or null when none is set.
 */
package com.quarelix.android.hbx.sizing

import com.google.gson.annotations.SerializedName

data class SizeRecommendationResponse(
        @SerializedName("variant") var variant: SizeRecommendation? = null)
