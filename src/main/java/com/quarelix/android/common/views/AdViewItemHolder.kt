/*
 * Holds one ad row of a RecyclerView: the constructor looks up the divider and ad layout once,
 * init hides the divider on non-tablets, and setAdView passes each request to the ad layout to
 * load.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.adInterstitual.CustomAdLayout

class AdViewItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var TAG: String = javaClass.simpleName
    val upperDivider: View = itemView.findViewById<View>(R.id.adHolderUpperDivider)
    val customAdLayout: CustomAdLayout =
        itemView.findViewById<CustomAdLayout>(R.id.customAdLayout)
    val context: Context = itemView.context
    /**
     * Called on each bind, so every call starts a new load on the same layout.
     */
    fun setAdView(adRequest: PublisherAdRequest) {
        customAdLayout.loadAd(adRequest)
    }

    init {
        // The divider above the ad is only shown on tablets
        if (!HBUtil.isTablet(context)) {
            upperDivider.visibility = View.GONE
        }
    }
}
