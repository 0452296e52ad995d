/*
 * Animates an ad banner's surroundings when its load ends. On failure, a layout-built animation
 * runs on the banner's parent and grandparent, which must both be ViewGroups. On success, the
 * layout animates and the banner fades in.
 */
package com.tallatia.editorial.adInterstitual

import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdLoadListener(
    val layout: CustomAdLayout,
    val adView: AdManagerAdView
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        layout.getTAG()
        StringBuilder().append("fail to load ad article= ").append(adError)
        // Animate both the ad's container and the container's parent
        listOf(
            adView.getParent().getParent() as ViewGroup,
            adView.getParent() as ViewGroup
        ).map { group ->
            val animation = layout.GroupAnimation(0, group)
            animation.setFillAfter(true)
            // The animation runs 50 ms past the layout's duration, so 300 becomes 350.
            animation.setDuration((layout.animationDuration + 50).toLong())
            group.startAnimation(animation)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        layout.getTAG()
        CustomAdLayout.animateLayout(layout, 0, layout.animationDuration, 1)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.setFillAfter(true)
        // When shouldAnimate is false, the fade takes 0 ms and the banner shows opaque at once;
        // fillAfter keeps it at alpha 1 afterwards.
        alphaAnimation.setDuration(if (layout.shouldAnimate) (layout.animationDuration + 50).toLong() else 0L)
        adView.startAnimation(alphaAnimation)
    }
}
