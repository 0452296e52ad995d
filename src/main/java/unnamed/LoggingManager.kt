package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle

/** An analytics event: its name and parameters. */
open class LogEvent(val name: String, val params: Map<String, String>)

/** A page of content seen: its title, url, the page before it and its dimensions. */
class PageViewEvent(title: String, url: String, referrer: String, dimensions: Map<String, String>) :
    LogEvent("page_view", dimensions + mapOf("page_title" to title, "page_location" to url, "page_referrer" to referrer))

/** A screen shown: its name and class, and the url and title it shows when it has them. */
class ScreenViewEvent(screenName: String, screenClass: String, url: String?, title: String?) :
    LogEvent("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass) +
        (url?.let { mapOf("page_location" to it) } ?: emptyMap()) + (title?.let { mapOf("page_title" to it) } ?: emptyMap()))

/** The dimensions of an article page: its ids, language, categories and page type. */
object PageDimensions {
    fun of(article: SingleArticle, pageType: String): Map<String, String> = mapOf(
        "page_type" to pageType,
        "post_id" to article.articleId.toString(),
        "blog_id" to article.blogId.toString(),
        "language" to (article.articleLanguage ?: ""),
        "categories" to (article._links?.categories?.mapNotNull { it.name }?.joinToString(",") ?: "")
    )
}

/**
 * Queues analytics events and hands them to Firebase Analytics on flush. Stopped, it drops what is
 * queued.
 */
class LoggingManager(context: Context) {
    private val analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    val pending = ArrayList<LogEvent>()

    fun logEvent(event: LogEvent) {
        pending.add(event)
    }

    fun flush() {
        pending.forEach { event ->
            analytics.logEvent(event.name, Bundle().apply { event.params.forEach { (k, v) -> putString(k, v) } })
        }
        pending.clear()
    }

    fun stop() {
        pending.clear()
    }
}

/** Holds the app's logging manager. */
class LoggingManagerHelper(val loggingManager: LoggingManager) {
    /** The Permutive client for ad targeting, when the app has one. */
    private var permutive: com.permutive.android.Permutive? = null

    fun getPermutive(): com.permutive.android.Permutive? = permutive

    companion object {
        private var instance: LoggingManagerHelper? = null

        fun with(context: Context): LoggingManagerHelper =
            instance ?: LoggingManagerHelper(LoggingManager(context)).also { instance = it }
    }
}

/** The url being read and the one read before it, for the page_referrer of the next page view. */
object ReferrerTracker {
    var currentUrl = ""
    var referrer = ""
}

/** Logs that an article was read, with its language from the foundation config. */
fun trackArticle(loggingManager: LoggingManager, article: SingleArticle, foundation: Foundation?) {
    foundation?.getArticleLanguage(article.blogId)?.let { article.articleLanguage = it }
    loggingManager.logEvent(LogEvent("view_post", PageDimensions.of(article, "article")))
    loggingManager.flush()
}

/** Logs the related posts shown under an article as one item list. */
fun trackRelatedPosts(
    loggingManager: LoggingManager,
    posts: List<RelatedPost>,
    index: Int,
    url: String,
    listName: String,
    listId: String
) {
    loggingManager.logEvent(LogEvent("view_item_list", mapOf(
        "item_list_name" to listName,
        "item_list_id" to listId,
        "index" to index.toString(),
        "page_location" to url,
        "items" to posts.joinToString(",") { it.id.toString() }
    )))
    loggingManager.flush()
}
