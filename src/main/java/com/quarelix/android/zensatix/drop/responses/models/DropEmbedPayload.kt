/*
 * Gson model that pairs one thumbnail Medium with the list read from the JSON "media" key, stored
 * as attachments.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Medium

data class DropEmbedPayload(
        @SerializedName("thumbnail")
        var thumbnail: Medium,
        @SerializedName("media")
        var attachments: ArrayList<Medium>
)
