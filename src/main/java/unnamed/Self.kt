/*
 * Serializable holder for one href string mapped by Gson; equality and hash code depend only on
 * href, and toString shows it.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class Self(
    @SerializedName("href")
    private var href: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Self) return false

        if (href != other.href) return false

        return true
    }

    override fun hashCode(): Int {
        return href.hashCode()
    }

    override fun toString(): String {
        return "Self(href=$href)"
    }
}
