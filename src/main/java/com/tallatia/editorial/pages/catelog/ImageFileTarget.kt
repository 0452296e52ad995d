package com.tallatia.editorial.pages.catelog

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * A Glide target for saving Bitmap returned from Glide
 */
internal class ImageFileTarget
/**
 * Constructor
 *
 * @param photoFile - file to save Bitmap object
 */
    (private val photoFile: File)// file in which we want to save Bitmap object
    : SimpleTarget<Bitmap>() {

    /**
     * Method that saves bitmap to specified file
     */
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        // Quality 100 has no effect for PNG, which is lossless.
        try {
            // create output stream
            val out = FileOutputStream(photoFile)

            // create PNG from downloaded Bitmap
            val written = resource.compress(Bitmap.CompressFormat.PNG, 100, out)

            // close output stream
            out.close()
            if (!written) throw IOException("Bitmap could not be written to $photoFile")
        } catch (e: IOException) {
            // Failures are only printed, so the caller gets no signal; an incomplete file is
            // removed.
            e.printStackTrace()
            photoFile.delete()
        }

    }
}
