/*
 * Handles the Retrofit answer to an article request for ArticleActivity and draws it straight into
 * the activity's views. A failure, a missing post or a body that the activity routes elsewhere
 * sends the current URL to the in-app browser. Otherwise the article is stored on the activity and
 * its header, media and credits are set. Its HTML is then loaded into a WebView inside the saved
 * template, and the related list and action buttons are refreshed. Only after all of that is the
 * article emitted on articleSubject.
 */
package com.tallatia.editorial.pages.articlePage

import android.view.View
import android.webkit.WebSettings
import androidx.preference.PreferenceManager
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to the reader's article request: an article flagged for the browser (or a failed
 * request) opens in the in-app browser; otherwise the article is drawn: media, title, time, author,
 * excerpt, body in the HTML template, credits, widget breaks, related posts and action buttons.
 */
class ArticleResponseCallback(private val activity: ArticleActivity) : Callback<ResponseSingle> {

    override fun onResponse(call: Call<ResponseSingle>, response: Response<ResponseSingle>) {
        val body = response.body()
        val article = body?.post
        if (!response.isSuccessful || article == null || activity.shouldOpenInAppBrowser(body)) {
            activity.openInAppBrowser(activity.currentUrl)
            return
        }
        activity.currentArticle = article
        val content = activity.binding.articleBinding

        activity.setupArticle(article)
        val media = article._embedded?.media
        // A non-empty video embed code takes precedence: the gallery is then neither shown nor
        // filled, even when media is present.
        if (!article._embedded?.videoEmbedCode.isNullOrEmpty()) {
            activity.loadVideoEmbed()
        } else if (!media.isNullOrEmpty()) {
            content.gallery.galleryContainer.visibility = View.VISIBLE
            activity.setupGallery(ArrayList(media))
        }

        // The single-article fields win over the plain ones, and a date missing from both reaches
        // formatPublishDate as an empty string.
        content.title.text = article.single_article_title ?: article.title
        content.date.text = activity.formatPublishDate(article.single_article_date ?: article.date ?: "")
        val author = article._embedded?.author
        if (!author.isNullOrEmpty()) {
            content.author.text = "By $author"
            content.author.visibility = View.VISIBLE
        }
        content.excerpt.text = article.single_article_excerpt

        // The body goes into the template the splash screen saved, over a transparent background.
        val template = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(activity.zensatixClient.getTEMPLATE_FILE_HTML(), "") ?: ""
        activity.embedTemplate = template
        val doc = Jsoup.parse(template)
        doc.body().append(article.single_article_content ?: "")
        // The transparent-background rule is appended after the article HTML, so it follows
        // everything else in the body. Together with setBackgroundColor(0), which is fully
        // transparent, this lets the view behind the WebView show through.
        doc.body().append("<style> body { background-color: transparent;} </style>")
        val webView = content.contentWebView
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(0)
        webView.webViewClient = activity.LinkWebViewClient()
        // Relative links and resources in the HTML resolve against the client's current base URL,
        // or against an empty base when there is none.
        webView.loadDataWithBaseURL(activity.zensatixClient.currentBaseUrl ?: "", doc.outerHtml(), "text/html", "UTF-8", "")

        article._embedded?.credentials?.let { credentials ->
            if (!credentials.credentialTitle.isNullOrEmpty() || !credentials.credentialName.isNullOrEmpty()) {
                activity.showCredentials(arrayListOf(credentials))
            }
        }

        activity.setupWidgetBreaks(
            article.widgetBreaks?.let { ArrayList(it) },
            article._links?.tags?.let { ArrayList(it) },
            article.articleId
        )

        // The related posts are not shown under a drop.
        activity.relatedArticleList.clear()
        // The list is cleared first so that posts from an earlier response do not remain. The
        // section stays hidden in drop mode even when posts exist, and the adapter is notified
        // only when the section is shown.
        article.relatedPosts?.let { activity.relatedArticleList.addAll(it) }
        if (activity.relatedArticleList.isEmpty() || activity.dropMode) {
            content.relatedArticlesContainer.visibility = View.GONE
        } else {
            content.relatedArticlesContainer.visibility = View.VISIBLE
            content.relatedArticlesList.adapter?.notifyDataSetChanged()
        }

        activity.setupActionButtons()
        activity.articleSubject.onNext(article)
    }

    /**
     * A network error or a response that could not be read ends in the in-app browser, just like a
     * rejected response.
     */
    override fun onFailure(call: Call<ResponseSingle>, t: Throwable) {
        activity.openInAppBrowser(activity.currentUrl)
    }
}
