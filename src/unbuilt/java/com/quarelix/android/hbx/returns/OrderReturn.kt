/*
 * Gson model of one return: its order, the returned items, state, creation time, public hash and a
 * map of named links. The companion constants are the keys into that map, so callers read
 * links[KEY_LINK_SELF] or links[KEY_LINK_CANCEL_RETURN] and get null when the server sent no such
 * link.
 */
package com.quarelix.android.hbx.returns

import com.quarelix.android.hbx.meta.Link
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

data class OrderReturn(
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("cancellable")
        var cancellable: Boolean = false,

        @SerializedName("order")
        var order: ReturnHbxOrder? = null,

        @SerializedName("items")
        var items: ArrayList<ReturnItem> = arrayListOf(),

        @SerializedName("state")
        var state: String = "",

        @SerializedName("created_at")
        var createdAt: Date = Date(),

        @SerializedName("public_hash")
        var publicHash: String = "",

        @SerializedName("_links")
        var links: HashMap<String, Link> = hashMapOf()
) : Serializable {
        companion object {
                const val KEY_LINK_SELF: String = "self"
                const val KEY_LINK_CANCEL_RETURN: String = "cancel_link"
                /**
                 * Fixed so instances written with Java serialization still read back after
                 * compatible class changes; changing it makes old streams fail with
                 * InvalidClassException.
                 */
                private const val serialVersionUID: Long = -3442589514953652746L
        }
}
