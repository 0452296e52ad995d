/*
 * Fills one feed row from an ArticleData and turns taps on the row into navigation or app events.
 * Its helpers come lazily from the application's Kodein container. setArticle runs on each bind,
 * stores the article and replaces every click listener with closures over that article. The
 * comment count is shown from the article at once and then checked against CommentCountCache
 * through asynchronous callbacks, which is why the bound article is kept. Item and category taps
 * start activities, while share and bookmark taps go out as events on GeneralAppEventAction.
 */
package com.tallatia.editorial.pages.catelog.viewholder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.CommentEntry
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import com.zensatix.sdk.clients.ZensatixClient
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.ocpsoft.prettytime.PrettyTime

/**
 * The main feed row: thumbnail, category, title, time, comment count, share and bookmark. A tap
 * opens the article, a tap on the category opens that category's feed.
 */
class ArticleItemViewHolder(itemView: View, val zensatixClient: ZensatixClient) :
    RecyclerView.ViewHolder(itemView), KodeinAware {
    val context = itemView.context
    /**
     * The application must be a LifeCycleApp, or this cast throws when the row is created.
     */
    override val kodein by (context.applicationContext as LifeCycleApp).kodein

    /**
     * Each of these is looked up in the container on first use, not when the row is built.
     */
    val userConfigHelper: UserConfigHelper by instance()
    val bookmarkCache: BookmarkCache by instance()
    val commentCountCache: CommentCountCache by instance()

    val thumbnailImageView: ImageView = itemView.findViewById(R.id.thumbnail_image)
    val categoryLabel: TextView = itemView.findViewById(R.id.category_label)
    val titleLabel: TextView = itemView.findViewById(R.id.article_title_label)
    val timestampLabel: TextView = itemView.findViewById(R.id.article_timestamp_label)
    val numCommentsIcon: ImageView = itemView.findViewById(R.id.article_num_comments_icon)
    val numCommentsLabel: TextView = itemView.findViewById(R.id.article_num_comments_label)
    val shareButton: ImageButton = itemView.findViewById(R.id.share_button)
    val bookmarkButton: ImageButton = itemView.findViewById(R.id.bookmark_button)

    var article: ArticleData? = null

    /**
     * shouldShowRelatedNews is false in a drop feed: the article then opens as a drop article.
     * arguments are the list's: its feed position goes with a category tap.
     */
    fun setArticle(
        article: ArticleData?,
        isTablet: Boolean,
        arguments: Bundle?,
        shouldShowRelatedNews: Boolean,
        source3Url: String
    ) {
        this.article = article
        // A null article is stored, and the views, listeners and icons keep whatever the previous
        // bind set.
        article ?: return

        // The divider is optional in the layout; when it is present it is hidden on tablets.
        itemView.findViewById<View>(R.id.divider)?.visibility = if (isTablet) View.GONE else View.VISIBLE

        categoryLabel.text = article.cate
        titleLabel.text = article.title
        timestampLabel.text = article.date?.let { getFormattedTime(it) } ?: ""

        val thumbnail = article._links?.thumbnail?.url
        // A missing thumbnail URL is loaded as an empty string. The same placeholder is shown
        // while loading and on error, and both the source and the cropped result are cached on
        // disk.
        Glide.with(context).load(thumbnail ?: "")
            .apply(
                RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder_3x2)
                    .error(R.drawable.ic_placeholder_3x2)
            )
            .into(thumbnailImageView)

        setCommentCount(article)

        bookmarkButton.setImageResource(
            if (bookmarkCache.exists(article)) R.drawable.article_list_bookmark_on
            else R.drawable.article_list_bookmark_off
        )
        bookmarkButton.setOnClickListener { tappedBookmarkButton(article) }

        // Sharing stays on unless the flag is exactly true, so a missing flag or a missing
        // _embedded still shows the button.
        if (article._embedded?.isDisableSharing == true) {
            shareButton.visibility = View.GONE
        } else {
            shareButton.visibility = View.VISIBLE
            shareButton.setOnClickListener { tappedShareButton(article) }
        }

        itemView.setOnClickListener { tappedItemView(article, shouldShowRelatedNews, source3Url) }

        categoryLabel.setOnClickListener {
            // Only the first category link is used, and a tap does nothing when there is no link
            // or no URL. ARG_DROP is true whenever the list's arguments hold that key, whatever
            // its value, and the feed position is passed only if it is present.
            article._links?.categories?.firstOrNull()?.url?.let { url ->
                val intent = Intent().setClassName(context, "com.tallatia.editorial.generic.GenericResponseActivity")
                intent.putExtra("ARG_URL", url)
                arguments?.let {
                    intent.putExtra("ARG_DROP", it.containsKey("ARG_DROP"))
                    if (it.containsKey("ARG_FEED_POSITION")) {
                        intent.putExtra("ARG_FEED_POSITION", it.getInt("ARG_FEED_POSITION"))
                    }
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Articles that take comments show their count, hidden in East Asian regions. A count cached
     * within the last minute is shown; otherwise the article's count is shown and goes to the
     * cache through the comment count event, which the list fragments store.
     */
    private fun setCommentCount(article: ArticleData) {
        val region = RegionOption.withKey(userConfigHelper.contentRegion)
        // Both views are hidden unless the article takes comments and the region is not East
        // Asian, and a hidden count skips all cache work.
        val allowComment = article.allowComment() && !region.isEastAsianRegion
        numCommentsIcon.visibility = if (allowComment) View.VISIBLE else View.GONE
        numCommentsLabel.visibility = if (allowComment) View.VISIBLE else View.GONE
        if (!allowComment) return

        // The count is shown at once from the article, or 0 when it is missing, and a fresh cached
        // value may replace it later.
        val articleCount = article._embedded?.commentCount ?: 0
        numCommentsLabel.text = articleCount.toString()
        val articleId = article.id
        // There are three outcomes. No entry, or a stale one, posts the article's count so that
        // the cache is refreshed, and the label keeps that count. A fresh entry is read and its
        // first count is shown. For example, with the article at 10 and a fresh cached 12, the
        // label shows 10 and then 12.
        commentCountCache.isCommentCountExist(articleId) { exists ->
            if (!exists) {
                postCommentCount(articleId, articleCount)
                return@isCommentCountExist
            }
            commentCountCache.shouldMakeRequest(articleId) { stale ->
                if (stale) {
                    postCommentCount(articleId, articleCount)
                } else {
                    commentCountCache.getCommentCountById(articleId) { entries ->
                        // The row may have been rebound to another article meanwhile.
                        if (this.article?.id == articleId) {
                            entries.firstOrNull()?.commentCount?.let { numCommentsLabel.text = it.toString() }
                        }
                    }
                }
            }
        }
    }

    private fun postCommentCount(articleId: Long, count: Int) {
        // The entry is stamped with the current time in milliseconds.
        GeneralAppEventAction.getInstance().commentCountCacheEventSubject.onNext(
            GeneralAppEventAction.UpdateCommentCountEvent(CommentEntry(articleId, Date().time, count))
        )
    }

    fun tappedItemView(article: ArticleData, shouldShowRelatedNews: Boolean, source3Url: String) {
        // Without a self link the tap does nothing, and the shared analytics sources keep whatever
        // an earlier tap set.
        val url = article._links?.self?.url ?: return
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.NewsFeed.label
        FirebaseAnalyticsBundle.source3 = source3Url
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtras(Bundle().apply {
            putString("arg_article_url", url)
            putInt("arg_article_blogid", article.blogId)
            // ARG_DROP is only added in drop feeds; elsewhere the key is absent rather than false.
            if (!shouldShowRelatedNews) putBoolean("ARG_DROP", true)
        })
        context.startActivity(intent)
    }

    fun tappedShareButton(article: ArticleData) {
        val shareRequest = ArticleShareRequest()
        shareRequest.title = article.title
        // The URL is null when the article has no self link. The title and URL go out in an
        // ArticleShareEvent to whatever handles that event.
        shareRequest.url = article._links?.self?.url
        GeneralAppEventAction.getInstance().setBaseEvent(ArticleShareEvent(shareRequest))
    }

    fun tappedBookmarkButton(article: ArticleData) {
        val bookmarkRequest = BookmarkRequest()
        bookmarkRequest.blogId = article.blogId
        bookmarkRequest.postId = article.id
        val bookmarkRequestEvent = BookmarkRequestEvent(bookmarkRequest)
        // A missing link is sent as an empty string.
        bookmarkRequestEvent.articleUrl = article._links?.self?.url ?: ""
        val bus = GeneralAppEventAction.getInstance()
        // The list redraws this row when the bookmark is updated.
        bus.bookmarkPosition = bindingAdapterPosition
        // The position is set on the shared bus before the event is posted. If the row is no
        // longer bound when it is tapped, the position is RecyclerView.NO_POSITION.
        bus.setBaseEvent(bookmarkRequestEvent)
    }

    /**
     * Under a day: relative ("3 hours ago"); otherwise the date, in the region's locale for
     * French regions and in English elsewhere. An unreadable date gives "".
     */
    fun getFormattedTime(postUpdatedTimeString: String): String {
        val postDate: Date = try {
            // A fixed en-US locale keeps parsing independent of the device locale. Any
            // ParseException is logged and gives an empty string.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US")).parse(postUpdatedTimeString)
        } catch (e: ParseException) {
            Log.e(TAG, "failed to parse date", e)
            return ""
        } ?: return ""
        // The age in seconds is compared with 86,400, which is one day. A post from 3 hours ago
        // gives 10,800 and a relative text, and one from 25 hours ago gives 90,000 and a medium
        // date. A date in the future gives a negative age and also takes the relative path.
        val diff = (Date().time - postDate.time) / 1000
        if (diff >= 60 * 60 * 24) {
            val locale = RegionOption.withKey(userConfigHelper.contentRegion).locale
            // Only these three locales count as French, matched by equality. Any other locale,
            // French or not, formats the date in English.
            val french = locale == Locale.FRANCE || locale == Locale.FRENCH || locale == Locale.CANADA_FRENCH
            return DateFormat.getDateInstance(DateFormat.MEDIUM, if (french) locale else Locale.ENGLISH).format(postDate)
        }
        // PrettyTime created without a locale uses the device's default locale, not the region's.
        return PrettyTime().format(postDate)
    }

    companion object {
        val TAG: String = ArticleItemViewHolder::class.java.simpleName
    }
}
