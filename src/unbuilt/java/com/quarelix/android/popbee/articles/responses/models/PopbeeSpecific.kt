/*
 * Describes one post's site-specific data as read from JSON by Gson, then sorts the post by its
 * template file name. Lists and strings start empty and nested objects start null, so Gson can
 * fill in only the keys it receives. Each type flag compares customPostTemplate against fixed
 * names. isMediaType joins the video and gallery checks, and isSupportedType adds the plain
 * "single.php" template.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every property has a default, so this can be constructed with no arguments.
 */
data class PopbeeSpecific(
    @SerializedName("video_source")
    var videoEmbeddedSource: String = "",
    @SerializedName("date_gmt")
    var date: Date = Date(),
    @SerializedName("open_in_app")
    var isOpenInApp: Boolean = false,
    @SerializedName("custom_post_template")
    var customPostTemplate: String = "",
    @SerializedName("source")
    var source: Source? = null,
    @SerializedName("gallery")
    var gallery: ArrayList<GalleryEntry>? = null,
    @SerializedName("related_post")
    var relatedPosts: ArrayList<RelatedPost>? = null,
    @SerializedName("thumbnail")
    var thumbnail: String = "",
    @SerializedName("author")
    var author: PopbeeAuthor? = null,
    @SerializedName("categories")
    var categories: ArrayList<Category> = ArrayList(),
    @SerializedName("style")
    var style: String = "",
    @SerializedName("tags")
    var tags: ArrayList<LocalizedLink> = ArrayList(),
    @SerializedName("pops")
    var pops: PopbeePops? = null,
    @SerializedName("ad_targeting")
    var adTargeting: ArrayList<AdTargetingEntry>? = null,
    @SerializedName("isBeeclub")
    var isBeeClub: Boolean = false
) : Serializable {
    companion object {
        /**
         * This is the fixed Java serialization version. If it changes, instances serialized before
         * the change will no longer deserialize.
         */
        private const val serialVersionUID = 6103461903353511669L
    }
    /**
     * The match is exact and case-sensitive: "single-gallery-vr.php" gives true, while an empty
     * template or "Single-Gallery-VR.php" gives false. The list is built again on every read.
     */
    val isGallery: Boolean
        get() = listOf(
            "single-gallery-large.php",
            "single-gallery-portrait.php",
            "single-gallery-vr.php",
            "single-small-gallery.php",
            "single-full-page-gallery.php"
        ).contains(customPostTemplate)
    /**
     * With the default empty template, a post counts as neither video nor gallery.
     */
    val isVideo: Boolean
        get() = listOf(
            "single-video.php",
            "single-video-large.php"
        ).contains(customPostTemplate)
    val isSimpleType: Boolean
        get() = "single.php" == customPostTemplate
    val isMediaType: Boolean
        get() = isVideo || isGallery
    /**
     * For example, "single-video.php" makes isVideo true, so the post is supported, while
     * "single-audio.php" matches no name and gives false.
     */
    val isSupportedType: Boolean
        get() =  isMediaType || isSimpleType

}
