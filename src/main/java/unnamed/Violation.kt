package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of an error response's violations; text is the message shown for it.
 */
class Violation : Serializable {
    @SerializedName("propertyPath")
    var propertyPath: String? = null

    @SerializedName("message")
    var text: String? = null
}
