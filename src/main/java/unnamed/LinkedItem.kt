package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An entity with an id, a code, a name and a container of links.
 */
internal class LinkedItem : Serializable {

    /**
     * Setters are private, so outside code can read these values but cannot assign them.
     */
    @SerializedName("_links")
    var link: SelfLinkContainer? = null
        private set

    @SerializedName("id")
    private var id = -1

    @SerializedName("code")
    private var code = ""

    @SerializedName("name")
    var name = ""
        private set
}
