/*
 * An error response extended with optional metadata, which Gson reads from the JSON field "meta".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.common.ResponseMetadata

open class ApiResponse : ErrorResponse() {
    @SerializedName("meta")
    var metadata: ResponseMetadata? = null
}
