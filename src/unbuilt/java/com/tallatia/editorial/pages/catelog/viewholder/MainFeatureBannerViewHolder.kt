package com.tallatia.editorial.pages.catelog.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Slide
import io.reactivex.disposables.CompositeDisposable
import unnamed.BannerItemBinder
import unnamed.HBUtil
import unnamed.OneArgFunction
import unnamed.RequestManager
import unnamed.Unit2
import unnamed.UriLocaleResolver

class MainFeatureBannerViewHolder(
    view: View,
    private val slideListener: UriLocaleResolver,
    private val onSlideClick: OneArgFunction<Slide, Unit2>
) : RecyclerView.ViewHolder(view), BannerItemBinder {

    companion object {
        const val defaultSlotIndex = 0
    }
    val context = view.context
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Glide ties these requests to the lifecycle of the view's context.
     */
    private var glideRequests: RequestManager = Glide.with(view.context)
    /**
     * Read once at construction, so it does not follow later configuration changes.
     */
    private var isTablet: Boolean = HBUtil.isTablet(context)
    private val featureSpanCount = 3

    /**
     * These lookups happen once per holder. An id missing from the layout yields null here. For
     * the non-null properties below, it makes construction fail instead.
     */
    private val mainFeatureSection = itemView.findViewById<View>(R.id.mainFeatureSection)
    private val secondFeatureSection = itemView.findViewById<View>(R.id.secondFeatureSection)
    private val thirdFeatureSection = itemView.findViewById<View>(R.id.thirdFeatureSection)
    private val adLayout: CustomAdLayout = itemView.findViewById(R.id.customAdLayout)
    private val hypenetPreviewSection: View = itemView.findViewById(R.id.hypenetPreviewSection)
}
