/*
 * Fills one article row of a RecyclerView from an ArticleData. bindArticle runs top to bottom over
 * the row: title, timestamp, sponsor or category, thumbnail, hype badge, bookmark, share, row
 * click and comment count. Most parts are shown, hidden or given listeners through flags in
 * FeatureFlags and fields of the article's _embedded data. Bookmark state comes from the shared
 * BookmarkCache. The account's language code, read once when the holder is built, decides the date
 * locale.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry

import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

class ArticleViewHolder(
    view: View,
    val bookmarkCache: BookmarkCache,
    val userConfigHelper: AccountStore,
    val onArticleSelected: OneArgFunction<ArticleData, Unit2>,
) : RecyclerView.ViewHolder(view) {
    val context = view.context
    val glideManager = Glide.with(view.context)
    /**
     * When multiLanguage is on, the language comes from the account's language code, otherwise it
     * is English. It is fixed for the holder's lifetime and only affects the long date format
     * below.
     */
    val language: ContentRegion =
        if (FeatureFlags.multiLanguage) {
            ContentRegion.fromCode(userConfigHelper.languageCode())
        } else {
            ContentRegion.English
        }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    val thumbnailImage = itemView.findViewById<ImageView>(R.id.thumbnail_image)
    val titleLabel = itemView.findViewById<TextView>(R.id.article_title_label)
    val timestampLabel = itemView.findViewById<TextView>(R.id.timeStampLabel)
    val presentedByLabel = itemView.findViewById<TextView>(R.id.presentedBy)
    val categoryLabel = itemView.findViewById<TextView>(R.id.category_label)
    val shareButton = itemView.findViewById<ImageButton>(R.id.share_button)
    val bookmarkButton = itemView.findViewById<ImageButton>(R.id.bookmark_button)
    val commentsLabel = itemView.findViewById<TextView>(R.id.article_num_comments_label)
    val commentsIcon = itemView.findViewById<ImageView>(R.id.article_num_comments_icon)
    val hypeIcon = itemView.findViewById<AppCompatImageView>(R.id.hypeIcon)
    val hypeCountLabel = itemView.findViewById<TextView>(R.id.hypeCount)

    /**
     * A null article returns before any view is touched. The three click-related arguments are
     * only passed on to the dispatchers built below.
     */
    fun bindArticle(
        article: ArticleData?,
        isFeaturedCarousel: Boolean,
        loginCallBack: LoginCallback<Unit2>,
        listener: Bundle?,
        isCategoryPageCarousel: Boolean,
        featureId: String?,
        onClickArticle: OneArgFunction<Int, Unit2>,
    ) {
        if (article == null) {
            return
        }
        titleLabel?.text = article.title
        // Featured carousel titles are limited to two lines, with an ellipsis at the end.
        if (isFeaturedCarousel) {
            titleLabel?.setLines(2)
            titleLabel?.ellipsize = TextUtils.TruncateAt.END
        }

        if (timestampLabel != null) {
            val date = article.date ?: ""
            // An empty or missing date gives an empty label. If the date cannot be parsed, the run
            // block also returns "", so a bad date blanks the label instead of throwing.
            val dateTime = if (date.length == 0) {
                ""
            } else run {
                val prettyTime = RelativeTimeCalculator()
                val parsedDate: Date
                try {
                    parsedDate = DateParserFactory.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
                        .withZone(org.joda.time.b.f())
                        .parseDateTime(date)
                        .toDate()
                } catch (e: ParseException) {
                    return@run ""
                } catch (e: IllegalArgumentException) {
                    return@run ""
                }

                val nowEpoch = Clock.now()
                // The difference is divided by 1000 to get seconds. For example, 90,000 s (25 h)
                // reaches the 86,400 s one-day threshold and shows a full date. A future date
                // gives a negative value and falls into the relative branch.
                val elapsedSeconds = (nowEpoch - parsedDate.time) / 1000
                if (elapsedSeconds >= 86400) {
                    val locale = language.toLocale()
                    // The three French locales get a medium date in the content language. Every
                    // other language gets an English medium date.
                    val dateFormat = if (locale == Locale.FRANCE ||
                        locale == Locale.FRENCH ||
                        locale == Locale.CANADA_FRENCH
                    ) {
                        DateFormat.getDateInstance(DateFormat.MEDIUM, language.toLocale())
                    } else {
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                    }
                    dateFormat.format(parsedDate)
                } else {
                    // Within a day, the label is a short form picked by unit: "Just now", "s",
                    // "m", or "Hrs" for any other unit. The count is printed with its sign
                    // flipped.
                    val elapsed = prettyTime.format(parsedDate)
                    when (elapsed.unit) {
                        is JustNow -> String.format("Just now")
                        is Second -> String.format("%d s", -elapsed.count)
                        is Minute -> String.format("%d m", -elapsed.count)
                        else -> String.format("%d Hrs", -elapsed.count)
                    }
                }
            }
            timestampLabel.text = dateTime
        }

        val presenter = article._embedded.getPresentedBy()
        // A non-empty presenter replaces the category with "Presented by …". Only the category
        // branch gets a click listener, which is built with the optional Bundle.
        if (presenter != null && presenter.length != 0) {
            categoryLabel.visibility = View.GONE
            presentedByLabel.text = String.format(
                "Presented by %s",
                article._embedded.getPresentedBy(),
            )
            presentedByLabel.visibility = View.VISIBLE
        } else {
            presentedByLabel.visibility = View.GONE
            val cate = article.cate
            categoryLabel.text = cate
            categoryLabel.visibility = View.VISIBLE
            categoryLabel.setOnClickListener(
                ClickDispatcher2(article, this, listener)
            )
        }

        if (thumbnailImage != null) {
            // A missing thumbnail link is loaded as an empty string. The same 3:2 placeholder is
            // shown both while loading and when the load fails.
            val imageUrl = article.get_links().getThumbnail() ?: ""
            glideManager.asDrawable()
                .load(imageUrl)
                .listener(ThumbnailGlideListener())
                .apply(
                    (
                        (RequestOptionsFactory.create() as AppRequestOptions)
                            .withStrategy(CacheStrategies.DEFAULT)
                            .withPlaceholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)) as AppRequestOptions
                        ).withError(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                )
                .into(thumbnailImage)
        }

        // The hype badge needs both a hypes object and a non-empty colour. Otherwise the icon and
        // the count are both hidden.
        if (article._embedded.getHypes() != null) {
            val hypeColor = article._embedded.getHypes()?.getColor()
            if (hypeColor != null && hypeColor.length != 0) {
                if (context != null) {
                    val hypeDrawable = ColorResources2.drawableLoader.load(
                        context.resources,
                        R.drawable.ic_hypes_16,
                        null,
                    )
                    // The icon is tinted by drawing the drawable, with an SRC_IN colour filter,
                    // into a new bitmap of its intrinsic size. If the drawable fails to load, the
                    // icon keeps its previous image.
                    var iconBitmap: Bitmap? = null
                    if (hypeDrawable != null) {
                        val width = hypeDrawable.intrinsicWidth
                        val height = hypeDrawable.intrinsicHeight
                        iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(iconBitmap!!)
                        hypeDrawable.setColorFilter(
                            Color.parseColor(article._embedded.getHypes()?.getColor()),
                            PorterDuff.Mode.SRC_IN,
                        )
                        hypeDrawable.setBounds(0, 0, width, height)
                        hypeDrawable.draw(canvas)
                        hypeIcon.setImageBitmap(iconBitmap)
                    }
                }

                // The count uses US grouping, so 12345 shows as "12,345".
                hypeCountLabel?.text = NumberFormat
                    .getNumberInstance(Locale.US)
                    .format(article._embedded.getHypes()?.getCount())
                hypeCountLabel.visibility = View.VISIBLE
                hypeIcon.visibility = View.VISIBLE
            } else {
                hypeCountLabel.visibility = View.GONE
                hypeIcon.visibility = View.GONE
            }
        } else {
            hypeCountLabel.visibility = View.GONE
            hypeIcon.visibility = View.GONE
        }

        // The bookmark button appears only when both multiLanguage and the bookmark feature are
        // on. It shows the filled icon if the cache already holds this article.
        if (FeatureFlags.multiLanguage && BookmarkFeature.enabled) {
            bookmarkButton.setVisibility(View.VISIBLE)
            bookmarkButton?.setImageResource(
                if (bookmarkCache.isBookmarked(BookmarkEntry(article))) {
                    R.drawable.ic_bookmarks
                } else {
                    R.drawable.ic_bookmark_outline
                }
            )
            bookmarkButton?.setOnClickListener(
                ClickDispatcher2(this, article, loginCallBack)
            )
        } else {
            bookmarkButton.setVisibility(View.GONE)
        }

        // When sharing is disabled the button is hidden, and any listener from an earlier bind is
        // left in place.
        if (article._embedded.isDisableSharing()) {
            shareButton?.visibility = View.GONE
        } else {
            shareButton?.visibility = View.VISIBLE
            shareButton?.setOnClickListener(
                ViewClickDispatcher(this, article),
            )
        }

        // A tap anywhere on the row sends the article, the carousel flag and featureId to
        // onClickArticle through the dispatcher.
        itemView.setOnClickListener(
            ArticleClickDispatcher(this, article, isCategoryPageCarousel, featureId, onClickArticle)
        )

        // The region comes from the blog language map using the article's blog id. The Chinese,
        // Taiwan, Japanese and Korean regions never show comment counts.
        val region = ContentRegion.fromCode(FeatureFlags.blogLanguageMap[article.getBlogId()])
        val supportsComments = !(
            region == ContentRegion.TraditionalChinese ||
                region == ContentRegion.SimplifiedChinese ||
                region == ContentRegion.Taiwan ||
                region == ContentRegion.Japanese ||
                region == ContentRegion.Korean
            )

        // Comments appear only when all four conditions hold: the article allows them, the region
        // supports them, multiLanguage is on, and a comment plugin is present.
        if (!article.allowComment() || !supportsComments || !FeatureFlags.multiLanguage ||
            article._embedded.getCommentPlugin() == null
        ) {
            commentsIcon?.visibility = View.GONE
            commentsLabel?.visibility = View.GONE
        } else {
            // A missing comment count shows as "0".
            commentsLabel?.text = (article._embedded.getCommentCount() ?: 0).toString()
            commentsIcon?.visibility = View.VISIBLE
            commentsLabel?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Both callbacks return false. In Glide's listener contract this means the event is not
     * consumed, so Glide still shows the loaded image or the error drawable.
     */
    class ThumbnailGlideListener : ResourceLoadListener {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: ImageTarget?,
            isFirstResource: Boolean,
        ): Boolean {
            // Root causes are walked but not reported.
            for (cause in e!!.e()) {
            }
            return false
        }

        override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: ImageTarget?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            val drawable = resource as Drawable?
            return false
        }
    }
}
