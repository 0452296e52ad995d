/*
 * Gson-mapped holder whose private self link is exposed read-only through getSelf and may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink
import java.io.Serializable

class SelfLinkContainer : Serializable {
    @SerializedName("self")
    private var self: BaseLink? = null

    fun getSelf(): BaseLink? {
        return self
    }
}
