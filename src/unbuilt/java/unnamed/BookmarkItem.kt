/*
 * Extends WpPost with a bookmark flag and Gson-mapped popbee_specific data; the fixed
 * serialVersionUID pins the Java serialization version.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class BookmarkItem : WpPost() {
    companion object {
        private const val serialVersionUID = 1707694701129809601L
    }

    private var isBookmark = false

    @SerializedName("popbee_specific")
    private var popbeeSpecific: PopbeeSpecific? = null
}
