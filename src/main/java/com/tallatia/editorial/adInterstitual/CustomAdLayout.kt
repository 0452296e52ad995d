package com.tallatia.editorial.adInterstitual

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.R

/**
 * The slot of a list ad: it stays collapsed until its ad view has loaded an ad (300x250), and a
 * slot that gets no ad stays collapsed.
 */
class CustomAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adView: PublisherAdView? = null
        private set

    /** Whether a shown ad fades in; the fade takes animationDuration ms. */
    var shouldAnimate = true
    var animationDuration = 300

    init {
        visibility = View.GONE
    }

    fun getTAG(): String = javaClass.simpleName

    /** One ad view per slot: a rebound slot keeps the ad it has. */
    fun loadAd(adRequest: PublisherAdRequest) {
        if (adView != null) return
        val view = PublisherAdView(context)
        view.adUnitId = context.getString(R.string.feed_ad_unit_id)
        view.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                visibility = View.VISIBLE
                if (shouldAnimate) {
                    alpha = 0f
                    animate().alpha(1f).setDuration(animationDuration.toLong()).start()
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                visibility = View.GONE
            }
        }
        adView = view
        addView(view)
        view.loadAd(adRequest)
    }

    /** Hears the article slot's ad (set by the reader before loadAd). */
    var listener: AdListener? = null

    /** The article reader's slot: an Ad Manager request; [listener] hears how it went. */
    fun loadAd(adRequest: AdManagerAdRequest) {
        if (childCount > 0) return
        val view = AdManagerAdView(context)
        view.adUnitId = context.getString(R.string.feed_ad_unit_id)
        view.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        listener?.let { view.adListener = it }
        addView(view)
        view.loadAd(adRequest)
    }
}
