/*
 * Holds a single analytics event whose fields Gson serializes under the names in the
 * SerializedName annotations. The ShareMedia and EventType objects supply the string constants
 * stored in shareMedia and eventType. toString gives a compact debug form that skips unset fields.
 */
package com.quarelix.android.common.eventLogging.requests.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Event : Serializable {
    @SerializedName("regionCode")
    var regionCode: String? = null
    @SerializedName("eventType")
    var eventType: String? = null
    @SerializedName("eventTime")
    var eventTime: Date? = null
    @SerializedName("postId")
    var postId: Long = 0
    @SerializedName("keyword")
    var keyword: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("shareMedia")
    var shareMedia: String? = null
    @SerializedName("content")
    var content: String? = null

    override fun toString(): String {
        val props = mutableMapOf<String, String?>()
        props["regionCode"] = regionCode
        props["eventType"] = eventType
        props["eventTime"] = eventTime?.toString()
        // A postId of 0 counts as unset and is left out of the text.
        props["postId"] = postId.let { if (it != 0L) postId.toString() else null }
        props["keyword"] = keyword
        props["url"] = url
        props["shareMedia"] = shareMedia
        props["content"] = content

        val sb = StringBuilder()
        // The map keeps insertion order, so fields appear in the order listed above, and null or
        // empty values are skipped. For example, setting only eventType SEARCH and keyword shoes
        // gives "{eventType:SEARCH; keyword:shoes}".
        props.keys.mapIndexed { index, key ->
            if (!props[key].isNullOrEmpty()) {
                sb.append("${key}:${props[key]}; ")
            }
        }

        if (sb.isEmpty()) return "{}"

        // Drops the trailing "; " left by the last appended field.
        return "{${sb.substring(0, sb.length - 2)}}"
    }

    object ShareMedia {
        const val EMAIL = "EMAIL"
        const val FACEBOOK = "FACEBOOK"
        const val KAKAOTALK = "KAKAOTALK"
        const val LINE = "LINE"
        const val MESSENGER = "MESSENGER"
        const val REDDIT = "REDDIT"
        const val TWITTER = "TWITTER"
        const val WHATSAPP = "WHATSAPP"
        const val WECHAT = "WECHAT"

        const val GETPOCKET = "GETPOCKET"

        const val WEIBO = "WEIBO"
        const val PINTEREST = "PINTEREST"
    }

    object EventType {
        const val POST_VIEW = "POST_VIEW"
        const val POST_COMMENT_VIEW = "POST_COMMENT_VIEW"
        const val POST_SHARE = "POST_SHARE"
        const val POST_OPEN_LINK = "POST_OPEN_LINK"
        const val SEARCH = "SEARCH"
        const val FEED_VIEW = "FEED_VIEW"

        /**
         * Unlike the other constants, these values differ from their names.
         */
        const val HBX_VIEW_CATALOG = "EVENT_VIEW_HBX_CATALOG"
        const val HBX_VIEW_PRODUCT = "EVENT_VIEW_HBX_PRODUCT"
    }

    companion object
}
