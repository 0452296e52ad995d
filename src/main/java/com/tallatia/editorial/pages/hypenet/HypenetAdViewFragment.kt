/*
 * Shows a 300x250 ad slot that also works as a tap target, where a tap sends a next-article or
 * previous-article event through HypenetEventAction. onAttach records whether the device is a
 * tablet and in landscape, and these flags later set the ad's top margin once the ad loads.
 * onViewCreated attaches a touch listener that stores the tap's x position, which the click
 * listener then reads. It then builds fixed targeting tags and loads the ad through the
 * toAdRequest extension, subject to a one-minute throttle per fragment instance.
 */
package com.tallatia.editorial.pages.hypenet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject

class HypenetAdViewFragment : Fragment() {

    var isTablet: Boolean = false
    var isLandscape: Boolean = false
    /**
     * Written by the touch listener and read by the click listener, because the click callback
     * itself carries no coordinates.
     */
    var onTouchX = 0f
    /**
     * Starts at 0, so the first check in a new instance always passes; the throttle only holds
     * back later view creations within the same fragment instance.
     */
    var lastAdRequestTime: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isTablet = HBUtil.isTablet(context)
        isLandscape = HBUtil.isLandscape(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        val view: View? = inflater.inflate(R.layout.hypenet_adholder_300x250, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
        // Half the display width in pixels, for example 1080 / 2 = 540; event.x is measured
        // relative to the touched view.
        val middleScreen = resources.displayMetrics.widthPixels / 2
        view.setOnTouchListener( object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                onTouchX = event.x
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs and onClick fires.
                return false
            }
        })
        // A tap on the right half moves to the next article, on the left half to the previous one.
        view.setOnClickListener( object: View.OnClickListener {
            override fun onClick(v: View?) {
                // With middleScreen 540, a tap at x = 600 sends nextArticle, and a tap at x = 540
                // or less sends previousArticle.
                if (onTouchX > middleScreen) {
                    HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                } else {
                    HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
                }
            }
        })
        activity?.let {
            val currentAdRequestTime = System.currentTimeMillis()

            // Request a new ad at most once a minute.
            if ( ( currentAdRequestTime -  lastAdRequestTime ) >= 60*1000 ) {

                lastAdRequestTime = currentAdRequestTime
                val tagAdLoc = AdTargetingObject("HBSiteLoc", arrayListOf("home"))
                val tagAdCat = AdTargetingObject("HBSiteCat", arrayListOf("all"))
                val tagAdPage = AdTargetingObject("HBSitePage", arrayListOf("1"))
                val tagAdLang = AdTargetingObject("HBSiteLang", arrayListOf("en"))
                val tagAdCountry = AdTargetingObject("country", arrayListOf("hk"))
                val tagAdRegion = AdTargetingObject("region", arrayListOf("apac"))

                val tags = AdTargetingListObject(true, arrayListOf(
                        tagAdLoc,
                        tagAdCat,
                        tagAdPage,
                        tagAdLang,
                        tagAdCountry,
                        tagAdRegion
                ))

                // requireView() returns the view passed into this onViewCreated, which holds the
                // PublisherAdView with id adView.
                val pubView = requireView().findViewById<PublisherAdView>(R.id.adView)
                pubView.let {pubView ->  pubView.adListener =
                        object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                val params: LinearLayout.LayoutParams =
                                        LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                // Phones keep a top margin of 0; tablets use the landscape or
                                // portrait dimension, whose pixel float is truncated by toInt().
                                var adTopPadding = 0
                                if (isTablet)
                                    adTopPadding =
                                            if (isLandscape) pubView.context.resources.getDimension(R.dimen.adview_top_margin_tab_land).toInt() else pubView.context.resources.getDimension(
                                                    R.dimen.adview_top_margin_tab_port
                                            ).toInt()
                                params.setMargins(0, adTopPadding, 0, 0)
                                // Replacing the layout params after the ad loads applies the
                                // margin only once an ad is actually shown.
                                pubView.layoutParams = params
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                super.onAdFailedToLoad(errorCode)
                            }
                        }
                    pubView.loadAd(tags.toAdRequest())
                }
            }
        }
    } // end of onViewCreated

    fun AdTargetingListObject.toAdRequest(): PublisherAdRequest {
        // Every request carries the custom_target_key entry with value "en", in addition to the
        // tags from the list.
        val adRequestBuilder  = PublisherAdRequest.Builder()
            .addCustomTargeting(getString(R.string.custom_target_key), "en")

        val targetList = adTargetingList

        // A null or empty targeting list still yields a valid request that carries only the key
        // added above.
        if (null != targetList && targetList.isNotEmpty()) {
            for (targetData in targetList) {
                adRequestBuilder.addCustomTargeting(targetData.key, targetData.value)
            }
        }

        val adRequest = adRequestBuilder.build()

        return adRequest
    }

} // end of class HypenetAdViewFragment
