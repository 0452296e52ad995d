package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields stay null when the JSON has no code or message.
 */
open class ErrorResponse : Serializable {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null
}
