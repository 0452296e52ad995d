/*
 * Carries site-specific article fields deserialized from JSON by Gson, each property bound to the
 * key in its SerializedName annotation rather than its Kotlin name. Because the class is
 * Serializable, Java serialization also needs every non-null nested value, including
 * ArticleSource, Author, Pops, TeaserContent and list elements, to be serializable.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Data class holding site specific article data, mapped from JSON via Gson.
 */
data class PopbeeSpecific(
    @SerializedName("video_source")
    private val videoEmbeddedSource: String,

    @SerializedName("date_gmt")
    private val date: Date,

    @SerializedName("open_in_app")
    private val isOpenInApp: Boolean,

    @SerializedName("custom_post_template")
    private val customPostTemplate: String,

    @SerializedName("source")
    private val source: ArticleSource?,

    @SerializedName("gallery")
    private val gallery: ArrayList<Any>?,

    @SerializedName("related_post")
    private val relatedPosts: ArrayList<Any>?,

    @SerializedName("thumbnail")
    private val thumbnail: String,

    @SerializedName("author")
    private val author: Author?,

    @SerializedName("categories")
    private val categories: ArrayList<Any>,

    @SerializedName("style")
    private val style: String,

    @SerializedName("tags")
    private val tags: ArrayList<Any>,

    @SerializedName("pops")
    private val pops: Pops?,

    @SerializedName("ad_targeting")
    private val adTargeting: ArrayList<Any>?,

    @SerializedName("isBeeclub")
    private val isBeeClub: Boolean,

    @SerializedName("teaser_content")
    private val teaserContent: TeaserContent?,

    @SerializedName("contest_url")
    private val contestUrl: String,

    @SerializedName("contest_has_ended")
    private val contestHasEnded: Boolean?,

    @SerializedName("district")
    private val district: ArrayList<Any>?
) : Serializable {

    companion object {
        /**
         * Fixed explicitly so previously serialized instances still deserialize after
         * recompilation; it must change when the field layout changes incompatibly.
         */
        private const val serialVersionUID = 6103461903353511669L
    }
}
