/*
 * Holds at most one interstitial ad for the whole process and loads it on demand. initialiseAd
 * creates and loads an ad only when none is held. It tags the request with the content region, any
 * caller-supplied targeting pairs and a fixed app-version key. showAd displays the ad only once
 * loading has finished. The listener clears the slot through reset when loading fails or the ad is
 * closed, so the next initialiseAd call starts a new load.
 */
package com.tallatia.editorial.adInterstitual

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

object FullscreenAdManager {

    private var interstitialAd: PublisherInterstitialAd? = null
    var TAG: String = this::class.java.simpleName


    fun getInterstitialAd(): PublisherInterstitialAd? {
        return interstitialAd
    }

    fun setInterstitialAd(interstitialAd: PublisherInterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    /**
     * Picks one of two ad unit ids from AppConfig.isZensatix(), and is read each time a new ad is
     * created.
     */
    val interstitialAdUnit: String
        get() = if (AppConfig.isZensatix()) {
            "/0000000/INTERSTITIAL_AD_UNIT_A"
        } else {
            "/0000000/INTERSTITIAL_AD_UNIT_B"
        }

    fun initialiseAd(
        context: Context,
        contentRegion: String,
        targetingList: ArrayList<AdTargetingObject>?
    ) {
        // If an ad is already held, loaded or still loading, this call does nothing, so repeated
        // calls don't start parallel loads.
        if (interstitialAd == null) {
            interstitialAd = PublisherInterstitialAd(context)
            interstitialAd!!.adUnitId = interstitialAdUnit

            if (interstitialAd != null && !interstitialAd!!.isLoading() ) {
                val mAdRequestBuilder = PublisherAdRequest.Builder()
                    .addCustomTargeting(context.getString(R.string.custom_target_key), contentRegion)
                if (targetingList != null) {
                    if (targetingList.isNotEmpty()) {
                        for (`object` in targetingList) {
                            // Each targeting object's value is sent as a list of strings, so one
                            // key can carry several values.
                            mAdRequestBuilder.addCustomTargeting(`object`.key, `object`.value as List<String>)
                        }
                    }
                }
                mAdRequestBuilder.addCustomTargeting(
                    "HBAndroidVer",
                    "3.3.4"
                )
                val adRequest = mAdRequestBuilder.build()
                interstitialAd!!.loadAd(adRequest)
            }

            // Drop the ad once it fails or is closed so the next call loads a fresh one
            interstitialAd!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    reset()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    reset()
                }
            }
        }
    }

    fun showAd() {
        // A call made before the load completes does nothing; the ad stays held and can be shown
        // by a later call.
        if (interstitialAd != null && interstitialAd!!.isLoaded) {
            interstitialAd?.show();
        }
    }

    fun reset() {
        interstitialAd = null
    }

}
