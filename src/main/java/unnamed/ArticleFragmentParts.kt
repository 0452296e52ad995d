/*
 * Collects the small callbacks the single-article fragment plugs into views, Glide and the ad SDK,
 * plus a builder for an ad-report mail. The scroll listener reads the fragment's binding and
 * pushes row positions into its widgetBreakSubject. The save target reads the fragment's view
 * model for the image url and its activity for the content resolver. The ad listener only switches
 * the ad slot's visibility.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.hypebae.editorial.R
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

/** Reports the widget break rows of the reader fragment that have scrolled into view. */
class ArticleScrollListener(private val fragment: SingleArticleFragment, private val bounds: Rect) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val list = fragment.binding.articleBinding.widgetBreaksList
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // getLocalVisibleRect writes the visible area into the rect it receives, so a fresh
            // copy of bounds is passed each time to keep bounds itself unchanged. This runs on
            // every scroll change, so the same position can be pushed many times.
            if (child.getLocalVisibleRect(Rect(bounds))) {
                fragment.widgetBreakSubject.onNext(list.getChildAdapterPosition(child))
            }
        }
    }
}

/**
 * Saves the loaded image (the fragment's selected image) to the shared pictures, named after the
 * last segment of its url, and says whether that worked.
 */
class SaveImageTarget(private val fragment: SingleArticleFragment) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A fragment that is no longer attached has no activity, so nothing is saved and no toast
        // is shown.
        val activity = fragment.activity ?: return
        // Example: a url ending in /images/photo.jpg?w=800 gives photo.jpg?w=800 after the last
        // slash, and photo.jpg once the query is cut off.
        val name = fragment.viewModel.selectedImageUrl.substringAfterLast("/").substringBefore("?")
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, name)
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // MediaStore keeps DATE_ADDED and DATE_MODIFIED in seconds but DATE_TAKEN in
            // milliseconds, which is why only the first two are divided by 1000.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        }
        var uri: Uri? = null
        try {
            uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // Writes at JPEG quality 100, and use closes the stream. A null row from insert or a
            // null stream makes !! throw, and that lands in the catch below.
            activity.contentResolver.openOutputStream(uri!!)!!.use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            // Removes the row that insert created but that never got its image, then clears uri so
            // that the failure message is chosen.
            uri?.let { activity.contentResolver.delete(it, null, null) }
            uri = null
        }
        val text = if (uri != null) R.string.success_save_image else R.string.fail_save_image
        Toast.makeText(activity, activity.getString(text), Toast.LENGTH_SHORT).show()
    }
}

/** The reader's ad slot shows once an ad has loaded and stays collapsed without one. */
class ArticleAdListener(private val adLayout: CustomAdLayout, private val fragment: SingleArticleFragment) : AdListener() {
    override fun onAdLoaded() {
        adLayout.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adLayout.visibility = View.GONE
    }
}

/** A mail to report the article's ad: its region and its ad targeting in the body. */
fun createReportMailIntent(
    activity: Activity,
    region: String?,
    adTargeting: List<AdTargetingObject>?,
    loggingManagerHelper: LoggingManagerHelper
): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " ad report (" + (region ?: "") + ")")
    // Each targeting entry becomes one key=value line, and a null list leaves the body empty.
    putExtra(Intent.EXTRA_TEXT, adTargeting?.joinToString("\n") { it.key + "=" + it.value } ?: "")
}
