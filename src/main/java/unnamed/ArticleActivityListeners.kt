/*
 * Listener and callback objects that the article reader attaches to its views. Each keeps the
 * ArticleActivity and reads or drives its state: the gallery pager in the binding, currentArticle,
 * bookmarkCache, currentUrl, isTablet and the relatedClickSubject and breakPositionSubject
 * streams. Image taps go through openZoomedImages, which writes the media list as JSON into an
 * intent for ZoomedImageActivity. A bookmark tap calls toggleBookmark, and a BookmarkAddCallback
 * handles the server's answer by updating the cache and posting a BookmarkUpdated event.
 * Full-screen video runs through FullscreenChromeClient, whose orientationListener can be an
 * OrientationCallback that switches the activity's orientation.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.hypebae.editorial.R
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.common.views.CustomDialog
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.ArticleMediumDialogAction
import com.tallatia.editorial.pages.articlePage.SaveImageDialogListener
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reader's share (0) and comments (1) buttons. */
class ActionButtonClickListener(
    private val activity: ArticleActivity,
    private val article: SingleArticle,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The when has no else branch, so any action other than 0 or 1 does nothing.
        when (action) {
            0 -> ShareHelper.share(activity, article.createShareRequest(), null)
            1 -> {
                // If the article has no embedded data, no comment plugin or no embed link, a toast
                // is shown instead.
                val commentsUrl = article._embedded?.commentPlugin?.embedLink
                if (commentsUrl == null) {
                    Toast.makeText(activity, activity.getString(R.string.error_msg_load_comments), Toast.LENGTH_SHORT).show()
                } else {
                    // The page opens with the client's user agent.
                    HBUtil.openInWebBrowser(commentsUrl, activity, activity.zensatixClient.userAgent)
                }
            }
        }
    }
}

/** Opens the share sheet for a post. */
object ShareHelper {
    fun share(activity: androidx.fragment.app.FragmentActivity, request: BookmarkRequest, imageUrl: String?) {
        val bundle = Bundle()
        bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_TITLE, request.title)
        bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, request.url)
        // With no image URL the sheet gets only the title and the link.
        if (imageUrl != null) {
            bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_IMAGE_URI, imageUrl)
        }
        // DialogFragment.show with a transaction commits that transaction itself.
        ShareArticleBottomSheetDialogFragment.getInstance(bundle)
            .show(activity.supportFragmentManager.beginTransaction(), "share")
    }
}

class BookmarkClickListener(private val activity: ArticleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.toggleBookmark()
    }
}

/**
 * The answer to a bookmark add (or remove): on success the cache follows and a BookmarkUpdated
 * event redraws the screens; a refusal or a network failure is shown in a dialog.
 */
open class BookmarkAddCallback(private val activity: ArticleActivity, private val add: Boolean = true) :
    Callback<WebServiceResponse> {
    override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
        // If the reader no longer holds an article, the response is dropped before its status is
        // checked, so even an error shows nothing.
        val article = activity.currentArticle ?: return
        // A response outside the 2xx range leaves the cache unchanged, and the dialog ends with
        // the HTTP code, for example "error code: 404".
        if (!response.isSuccessful) {
            CustomDialog(activity).show(
                "Cannot update bookmark",
                activity.getString(R.string.no_network_connection) + "\n\nerror code: " + response.code()
            )
            return
        }
        // The entry is built from the article open now, keyed by blog id and post id, not from the
        // request that was sent.
        val entry = BookmarkEntry()
        entry.setBlogId(article.blogId)
        entry.setPostId(article.articleId)
        // The add flag chooses the direction; BookmarkRemoveCallback only passes false.
        if (add) activity.bookmarkCache.addBookmark(entry) else activity.bookmarkCache.removeBookmark(entry)
        GeneralAppEventAction.getInstance().setBaseEvent(BaseEvent(EventType.BookmarkUpdated))
    }

    override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {
        // The throwable is shown through its toString, its class and message.
        CustomDialog(activity).show("Cannot update bookmark", activity.getString(R.string.no_network_connection) + "\n\n" + t)
    }
}

class BookmarkRemoveCallback(activity: ArticleActivity) : BookmarkAddCallback(activity, false)

/** A gallery image opens the zoomed gallery at that image. */
class GalleryImageClickListener(
    private val adapter: ArticleActivity.GalleryPagerAdapter,
    private val activity: ArticleActivity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's whole media list is passed, so the zoomed view can swipe to the other
        // images; position is the tapped page.
        openZoomedImages(activity, adapter.mediaList, position)
    }
}

/** The thumbnail opens the zoomed gallery of the article's media, at the thumbnail's image if it is one of them. */
class ThumbnailClickListener(
    private val thumbnailUrl: String,
    private val activity: ArticleActivity,
    private val article: SingleArticle,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Missing embedded data or a missing media list counts as empty.
        val media = article._embedded?.media ?: emptyList()
        if (media.isEmpty()) {
            // With no media, a one-item list is built whose large size is the thumbnail URL, so
            // the zoomed view still has an image to show.
            val medium = Medium()
            medium.title = article.single_article_title
            medium.mediumDetail = com.zensatix.sdk.api.model.hbeditorial.MediumDetail().apply {
                sizes = com.zensatix.sdk.api.model.hbeditorial.MediumSizes().apply {
                    put("large", com.zensatix.sdk.api.model.common.BaseLink().apply { url = thumbnailUrl })
                }
            }
            openZoomedImages(activity, listOf(medium), 0)
        } else {
            // Each medium's large size is compared with the thumbnail URL; when none matches,
            // indexOfFirst gives -1 and that value is passed on as the position.
            openZoomedImages(activity, media, media.indexOfFirst { it.toSize("large") == thumbnailUrl })
        }
    }
}

/**
 * The credit is the open article's author, or an empty string when there is no article or no
 * author.
 */
fun openZoomedImages(activity: ArticleActivity, media: List<Medium>, position: Int) =
    openZoomedImages(activity, media, position, activity.currentArticle?._embedded?.author ?: "")

/** Opens the zoomed gallery of these media at position (-1: the first), credited to credit where an image has no caption. */
fun openZoomedImages(activity: android.app.Activity, media: List<Medium>, position: Int, credit: String) {
    val intent = Intent(activity, ZoomedImageActivity::class.java)
    // The list is copied into the intent as JSON, so later changes to it do not reach the opened
    // screen.
    intent.putExtra("arg_attachment_data", Gson().toJson(media))
    intent.putExtra("ns_slide_position", position)
    intent.putExtra("arg_default_credit", credit)
    activity.startActivity(intent)
}

/** Asks whether to save the image; yes runs [onSave]. */
fun showSaveImageDialog(activity: android.app.Activity, onSave: (android.content.DialogInterface) -> Unit) {
    // Cancel has no listener and only closes the dialog.
    AlertDialog.Builder(activity)
        .setMessage(R.string.save_image)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> onSave(dialog) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

class GalleryPageChangeListener(private val activity: ArticleActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.updateGalleryArrows(position)
    }
}

class PreviousImageClickListener(private val activity: ArticleActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Steps back one page from the position given when the listener was made; at position 0
        // nothing happens.
        if (position > 0) activity.binding.articleBinding.gallery.galleryPager.currentItem = position - 1
    }
}

class NextImageClickListener(
    private val activity: ArticleActivity,
    private val position: Int,
    private val adapter: PagerAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // adapter.count is read at click time: with 5 pages, position 3 moves to 4, and at 4
        // nothing happens.
        if (position < adapter.count - 1) activity.binding.articleBinding.gallery.galleryPager.currentItem = position + 1
    }
}

/** A long press on an image offers to save it. */
class ImageLongClickListener private constructor(
    private val activity: ArticleActivity,
    private val url: String?,
    private val medium: Medium?
) : View.OnLongClickListener {
    /**
     * Each public constructor sets exactly one of url and medium and leaves the other null; the
     * private constructor cannot be called from outside.
     */
    constructor(activity: ArticleActivity, url: String) : this(activity, url, null)
    constructor(activity: ArticleActivity, medium: Medium) : this(activity, null, medium)

    override fun onLongClick(v: View?): Boolean {
        AlertDialog.Builder(activity)
            .setMessage(R.string.save_image)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                if (medium != null) {
                    // A medium takes precedence over a URL.
                    ArticleMediumDialogAction(activity, medium).invoke(dialog)
                } else {
                    SaveImageDialogListener(activity, url.orEmpty()).invoke(dialog)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}

/** A related post opens in a new reader; the tap is reported to the related-posts tracking. */
class RelatedArticleClickListener(
    private val activity: ArticleActivity,
    private val item: RelatedPost,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is reported before the new reader starts.
        activity.relatedClickSubject.onNext(position)
        // The referrer is set to this page's URL before startActivity.
        ReferrerTracker.referrer = activity.currentUrl
        val intent = Intent(activity, ArticleActivity::class.java)
        intent.putExtra("arg_article_url", item.url)
        activity.startActivity(intent)
    }
}

/** Space around the related posts. */
class RelatedArticleItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Half the spacing goes on every side, so neighbours end up a full spacing apart; with 16
        // px each side gets 8, and integer division turns 15 into 7.
        val space = parent.resources.getDimensionPixelSize(R.dimen.article_item_spacing) / 2
        outRect.set(space, space, space, space)
    }
}

/** Related posts in the six-span grid: three per row on a tablet, two on a phone. */
class RelatedSpanSizeLookup(private val activity: ArticleActivity) : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
    /**
     * Every position gets the same span size, whatever its index.
     */
    override fun getSpanSize(position: Int): Int = if (activity.isTablet) 2 else 3
}

/** Widget break rows report their position when drawn. */
class WidgetBreakClickListener(private val activity: ArticleActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Sends the drawn row's position into the same stream that ScrollVisibilityListener feeds.
        activity.breakPositionSubject.onNext(position)
    }
}

/** A tap on a widget break item reports it to the related-posts tracking. */
class WidgetBreakActionListener(private val activity: ArticleActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.relatedClickSubject.onNext(position)
    }
}

/** Reports the widget break rows that have scrolled into view. */
class ScrollVisibilityListener(private val activity: ArticleActivity, private val bounds: Rect) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val list = activity.binding.articleBinding.widgetBreaksList
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // getLocalVisibleRect writes into the Rect it is given, so a copy keeps bounds
            // unchanged. A row with any visible part counts, and each scroll event reports again,
            // so one position can be sent many times.
            if (child.getLocalVisibleRect(Rect(bounds))) {
                // During layout changes this can be RecyclerView.NO_POSITION, which is -1.
                activity.breakPositionSubject.onNext(list.getChildAdapterPosition(child))
            }
        }
    }
}

/** Logs each widget break under an article as seen. */
suspend fun widgetBreakImpression(items: List<WidgetBreakItem>, activity: ArticleActivity) {
    // The index counts every item, including skipped ones, so positions follow list order: for
    // items [no break, break] the second is logged as "1".
    items.forEachIndexed { index, item ->
        val widgetBreak = item.widgetBreak ?: return@forEachIndexed
        // A missing type or display is logged as an empty string.
        activity.loggingManager.logEvent(LogEvent("widget_break_impression", mapOf(
            "type" to (widgetBreak.type ?: ""),
            "display" to (widgetBreak.display ?: ""),
            "position" to index.toString(),
            "page_location" to activity.currentUrl
        )))
    }
    // One flush runs after all events are queued. It only runs when every item has been visited.
    activity.loggingManager.flush()
}

/**
 * Plays an embedded video full screen: the player's custom view goes into the full-screen holder,
 * and [orientationListener] hears when full screen starts and ends.
 */
class FullscreenChromeClient(private val player: WebView, private val fullscreenHolder: FrameLayout) : WebChromeClient() {
    var orientationListener: ((Boolean) -> Unit)? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // While a custom view is already showing, a new one is refused at once by telling its
        // callback it is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        fullscreenHolder.addView(view)
        fullscreenHolder.visibility = View.VISIBLE
        // INVISIBLE keeps the player's space in the layout, so the page does not reflow under the
        // full-screen view.
        player.visibility = View.INVISIBLE
        orientationListener?.invoke(true)
    }

    override fun onHideCustomView() {
        // With no custom view showing, this returns early and the listener is not told.
        val view = customView ?: return
        fullscreenHolder.removeView(view)
        fullscreenHolder.visibility = View.GONE
        player.visibility = View.VISIBLE
        customView = null
        // The callback hears only after the view is removed and the player is visible again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        orientationListener?.invoke(false)
    }
}

/** Full-screen video turns the reader to landscape; leaving it returns to portrait (free on a tablet). */
class OrientationCallback(private val activity: ArticleActivity) : (Boolean) -> Unit {
    override fun invoke(isFullscreen: Boolean) {
        if (isFullscreen) {
            // These flags hide the status bar and keep immersive mode until the user swipes.
            activity.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            // Zero clears every system UI flag set above.
            activity.window?.decorView?.systemUiVisibility = 0
            // On a tablet, unspecified lets the system choose the orientation; a phone is held in
            // portrait.
            activity.requestedOrientation = if (activity.isTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
