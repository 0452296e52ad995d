package com.tallatia.editorial.utils

import android.app.Activity
import android.content.Intent
import com.quarelix.android.common.articles.LinkHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.LogEvent
import unnamed.LoggingManagerHelper
import unnamed.WidgetBreakEntry

/**
 * The widget breaks under an article: logs them once per article, logs the break the reader
 * reaches, and routes taps on their tags and items.
 */
class WidgetBreakHelper {
    private var logged = false
    private var loggingManagerHelper: LoggingManagerHelper? = null
    private var url = ""

    /** True until the article's widget breaks have been logged. */
    fun isEnabled(): Boolean = !logged

    fun loadWidgetBreaks(widgetBreaks: ArrayList<WidgetBreaks>, client: ZensatixClient, helper: LoggingManagerHelper, url: String) {
        logged = true
        loggingManagerHelper = helper
        this.url = url
        widgetBreaks.forEachIndexed { index, widgetBreak ->
            helper.loggingManager.logEvent(LogEvent("widget_break_loaded", mapOf(
                "type" to (widgetBreak.type ?: ""),
                "display" to (widgetBreak.display ?: ""),
                "position" to index.toString(),
                "page_location" to url
            )))
        }
        helper.loggingManager.flush()
    }

    /** Logs the widget break the reader has scrolled to. */
    fun save(entry: WidgetBreakEntry, articleId: Long?) {
        val helper = loggingManagerHelper ?: return
        helper.loggingManager.logEvent(LogEvent("widget_break_view", mapOf(
            "type" to (entry.widgetBreaks.type ?: ""),
            "position" to entry.position.toString(),
            "products" to (entry.widgetBreaks.productItems?.size ?: 0).toString(),
            "post_id" to (articleId ?: 0L).toString(),
            "page_location" to url
        )))
        helper.loggingManager.flush()
    }

    /** A tag opens its list. */
    inner class TagClickHandler(private val activity: Activity, private val fromArticle: Boolean) : (Link) -> Unit {
        override fun invoke(tag: Link) {
            val link = tag.url ?: return
            HBUtil.showTagWithLink(link, tag.name, activity, !fromArticle)
        }
    }

    /** A post opens in the reader; any other item (brand, product, "more") opens in the in-app browser. */
    inner class ItemClickHandler(private val activity: Activity, private val fromArticle: Boolean) : (String?, Boolean) -> Unit {
        override fun invoke(link: String?, isPost: Boolean) {
            if (link.isNullOrEmpty()) return
            val intent = if (isPost) {
                Intent(activity, ArticleActivity::class.java).putExtra("arg_article_url", link)
            } else {
                Intent(activity, ZensatixInAppBrowserActivity::class.java).putExtra("ARG_URL", link)
            }
            activity.startActivity(intent)
        }
    }
}
