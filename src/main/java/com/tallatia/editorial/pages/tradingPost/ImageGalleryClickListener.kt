/*
 * Opens the zoomed-image screen when a gallery image is tapped. The intent extras carry the whole
 * media list as JSON, the tapped item's index and a fallback credit. The launch uses a
 * shared-element transition keyed on the image view's transition name, so the image appears to
 * grow into the new screen.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.GsonBuilder
import com.tallatia.editorial.ZoomedImageActivity
import com.zensatix.sdk.api.model.hbeditorial.Medium

private class ImageGalleryClickListener(private val imageView: ImageView,
                                        private val medium: Medium,
                                        private val activity: FragmentActivity,
                                        private val fragment: TradingPostProductDetailFragment,
                                        private val list : ArrayList<Medium>,
                                        private val defaultImageCredit : String) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putString("arg_attachment_data", GsonBuilder().create().toJson(list))
        // indexOf relies on Medium equality; if medium is not in list, -1 is sent as the position.
        bundle.putInt("ns_slide_position", list.indexOf(medium))
        bundle.putString("arg_default_credit", defaultImageCredit)
        val i = Intent(activity, ZoomedImageActivity::class.java)
        i.putExtras(bundle)
        val imageName = ViewCompat.getTransitionName(imageView)
        // If the image view has no transition name, nothing is started and the tap is ignored.
        if (imageName != null) {
            fragment.startActivity(i, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            activity,
                            imageView,
                            imageName)
                    .toBundle())
        }
    }

}
