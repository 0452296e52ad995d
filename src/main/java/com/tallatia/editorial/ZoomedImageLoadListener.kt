/*
 * Hides a zoomed-image holder's loading indicator once a Glide request ends, whether it succeeds
 * or fails.
 */
package com.tallatia.editorial

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ZoomedImageLoadListener(
    val host: ZoomedImageActivity.ZoomedImageHolder
) : RequestListener<Any> {

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // This requires a Bitmap result, because any other resource type throws here before the
        // indicator is hidden.
        val loadedBitmap = resource as Bitmap
        host.loadingView.visibility = View.GONE
        // Returning false tells Glide it was not consumed, so Glide still delivers the result to
        // the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean {
        host.loadingView.visibility = View.GONE
        return false
    }
}
