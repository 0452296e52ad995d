/*
 * Wraps the JSON returns array as a list of OrderReturn; when the key is absent the list stays
 * empty rather than null.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ReturnsHistoryResponse(
        @SerializedName("returns")
        var returnEntries: ArrayList<OrderReturn> = arrayListOf()
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 8072606651871437334L
    }

}
