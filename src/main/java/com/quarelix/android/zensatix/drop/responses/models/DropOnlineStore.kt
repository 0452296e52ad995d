/*
 * Gson model of an online store entry, with name and url read from same-named JSON keys and an
 * optional note.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropOnlineStore(
        @SerializedName("name")
        var name: String,

        @SerializedName("url")
        var url: String,

        @SerializedName("note")
        var note: String?
)
