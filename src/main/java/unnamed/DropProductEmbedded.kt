/*
 * Carries a product's embedded thumbnail Medium, read by Gson from the JSON field "thumbnail".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Medium

import java.io.Serializable

data class DropProductEmbedded(
    @SerializedName("thumbnail") val thumbnail: Medium
) : Serializable
