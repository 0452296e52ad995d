/*
 * Gson-mapped error body that prefers listed violations over the plain message when building
 * display text. hasErrors is true only for a non-empty violations list. Both message getters
 * branch on it and fall back to an empty string, never null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ErrorResponse : Serializable {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null


    @SerializedName("type")
    var type: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("detail")
    var detail: String? = null

    @SerializedName("violations")
    var violations: ArrayList<Violation>? = null

    fun getErrorMessage(): String {
        return if (hasErrors()) {
            violations?.firstOrNull()?.text ?: ""
        } else {
            message ?: ""
        }
    }

    fun getErrorMessages(): String {
        return if (hasErrors()) {
            violations?.map {
                it.text
            }?.joinToString("\n") ?: ""
        } else {
            message ?: ""
        }
    }

    fun hasErrors() = !violations.isNullOrEmpty()
}
