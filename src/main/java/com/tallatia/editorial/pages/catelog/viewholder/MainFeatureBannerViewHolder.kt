package com.tallatia.editorial.pages.catelog.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.tallatia.editorial.R
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.zensatix.sdk.api.model.hbeditorial.Slide

/**
 * The first row of the latest feed: the ad slot above the feature banners, whose sections it
 * fills as the feature banner row does.
 */
class MainFeatureBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val defaultSlotIndex = 0
    }
    val context = view.context

    private val adLayout: CustomAdLayout = itemView.findViewById(R.id.customAdLayout)
    private val hypenetPreviewSection: View = itemView.findViewById(R.id.hypenetPreviewSection)
    private val hypenetPreviewTitle: TextView = itemView.findViewById(R.id.hypenetPreviewTitle)
    val featureBannerViewHolder = FeatureBannerViewHolder(view)

    fun setAdView(adRequest: PublisherAdRequest) {
        adLayout.loadAd(adRequest)
    }

    fun setFeatureBanner(source3Url: String, featureBanners: List<Slide>?) {
        featureBanners ?: return
        featureBannerViewHolder.setFeatureBanner(ArrayList(featureBanners), source3Url)
    }

    /**
     * The stories preview: the ticker of the stories HypenetManager holds, shown once there are
     * some; a tap runs [onClick].
     */
    fun setHypenetPreview(onClick: () -> Unit) {
        if (HypenetManager.data.isEmpty()) {
            hypenetPreviewSection.visibility = View.GONE
            return
        }
        hypenetPreviewTitle.text = HypenetManager.getTickerTitle(HypenetManager.data.size)
        hypenetPreviewTitle.isSelected = true
        hypenetPreviewSection.visibility = View.VISIBLE
        hypenetPreviewSection.setOnClickListener { onClick() }
    }
}
