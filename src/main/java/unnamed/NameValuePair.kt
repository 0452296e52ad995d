/*
 * Gson fills the private name and value strings, which default to empty, from matching JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NameValuePair : Serializable {
    @SerializedName("value")
    private var value = ""

    @SerializedName("name")
    private var name = ""
}
