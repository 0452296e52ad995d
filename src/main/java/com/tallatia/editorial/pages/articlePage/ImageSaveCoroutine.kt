/*
 * Saves a bitmap as a JPEG in the shared image collection, named after the last path segment of
 * the activity's thumbnailUrl without its query. It inserts a MediaStore row, writes the
 * compressed image through that row's output stream, then asks for a media scan and shows a
 * snackbar; on failure it deletes the row and shows an error toast. All feedback is launched on
 * Dispatchers.Main so it runs on the main thread whatever dispatcher the caller used.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.saveImage(
    activity: ArticleActivity,
    resource: Bitmap
) {
    // Example: host/a/photo.jpg?w=5 splits into [host, a, photo.jpg?w=5], and the name becomes
    // photo.jpg.
    val urlTokens = activity.thumbnailUrl
        .replace("https?://".toRegex(), "")
        .split("/".toRegex())
        .dropLastWhile(String::isEmpty)
        .toTypedArray()

    val stream: OutputStream?
    var uri: Uri? = null

    var contentValues = ContentValues()
    contentValues.put(MediaStore.MediaColumns.TITLE, urlTokens[urlTokens.size - 1].substringBefore("?"));
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, urlTokens[urlTokens.size - 1].substringBefore("?"));
    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
    // DATE_ADDED and DATE_MODIFIED take seconds, while DATE_TAKEN takes milliseconds.
    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis()/1000);
    contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis()/1000);
    contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

    try {
        uri = activity.getContentResolver()?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        stream = activity.getContentResolver()?.openOutputStream(uri!!);
        try {
            // Quality 100 is the highest JPEG setting; the finally closes the stream even when
            // compression throws.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }finally {
            stream!!.close()
        }

    } catch (e: Exception) {
        e.toString()
        // Removes the inserted row so no empty image entry stays. uri is cleared as the row
        // no longer exists.
        if (uri != null) {
            activity.getContentResolver()?.delete(uri, null, null)
            uri = null
        }
        launch (Dispatchers.Main) {
            showSaveErrorToast(activity)
        }
        return
    }

    // notify user
    if (uri != null) {
        val media = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        media.setData(uri)
        activity.sendBroadcast(media)

        launch(Dispatchers.Main) { showSaveSuccessSnackbar(activity) }
    } else {
        launch(Dispatchers.Main) { showSaveNullUriToast(activity) }
    }
}
