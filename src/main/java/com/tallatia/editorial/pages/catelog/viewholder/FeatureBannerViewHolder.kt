/*
 * RecyclerView holder that fills up to three banner sections (main, second and third) from a list
 * of Slide objects. The number of sections used depends on whether the device is a tablet. Each
 * section gets an image loaded through Glide, the title, an optional "Presented by" line and an
 * optional excerpt. Each section also gets a click handler that routes the slide's href to
 * ArticleActivity, the in-app web browser or another uri handler. Its dependencies come from the
 * LifeCycleApp Kodein container.
 */
package com.tallatia.editorial.pages.catelog.viewholder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.clients.ZensatixClient
import javax.inject.Inject
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance

class FeatureBannerViewHolder (itemView: View)  : RecyclerView.ViewHolder(itemView), KodeinAware {
    /**
     * Must stay above kodein, because property initializers run in declaration order and kodein
     * reads context.
     */
    val context = itemView.getContext()
    override val kodein by (context.applicationContext as LifeCycleApp).kodein
    @Inject
    @JvmField
    var zensatixClient: ZensatixClient = kodein.direct.instance()

    val userConfigHelper: UserConfigHelper by instance<UserConfigHelper>()
    val linkHelper: LinkHelper by instance<LinkHelper>()
    /**
     * One Glide RequestManager per holder, tied to the item view's context and reused for every
     * bind.
     */
    var glideRequestManager: RequestManager = Glide.with(itemView.context)
    val mainFeatureSection: View = itemView.findViewById(R.id.mainFeatureSection)
    val secondFeatureSection: View = itemView.findViewById(R.id.secondFeatureSection)
    val thirdFeatureSection: View = itemView.findViewById(R.id.thirdFeatureSection)

    /**
     * Passing null binds nothing. On a tablet with five slides, take(3) fills all three sections;
     * on a phone, only the first slide is bound. Two slides on a tablet bind the main and second
     * sections and leave the third untouched. source3Url is only used for analytics when a click
     * opens ArticleActivity.
     */
    fun setFeatureBanner(featureBanners: ArrayList<Slide>?, source3Url: String){
        val featureBannerContainerViewList = arrayListOf<View>(mainFeatureSection, secondFeatureSection, thirdFeatureSection)
        // Tablets show up to three banners, phones only the first one
        featureBanners?.take(if (HBUtil.isTablet(context)) 3 else 1)?.mapIndexed { index, slide ->
            val featureBannerContainerView = featureBannerContainerViewList[index]
            // Only the sections that receive a slide are made visible here; the others keep their
            // current visibility.
            featureBannerContainerView.visibility = View.VISIBLE
            // Each section layout must contain these four ids; findViewById returns null
            // otherwise, and the cast then throws.
            val featurePostImage = featureBannerContainerView.findViewById<View>(R.id.featurePostImage) as ImageView
            val featurePostTitle = featureBannerContainerView.findViewById<View>(R.id.featurePostTitle) as TextView
            val featurePostExcerpt = featureBannerContainerView.findViewById<View>(R.id.featurePostExcerpt) as TextView
            val featurePostPresentedBy = featureBannerContainerView.findViewById<View>(R.id.featurePostPresentedBy) as TextView

            // The banner carries one image url.
            val versionStr = slide.image
            // A null image is turned into an empty string before the load. The same 3x2
            // placeholder drawable covers both loading and failure, and the ALL strategy caches
            // both source and resized images on disk.
            glideRequestManager.load(versionStr ?: "")
                    .apply(RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                            .error(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)))
                    .into(featurePostImage)
            featurePostTitle.text = slide.text
            // Titles are upper-cased unless AppConfig.isZensaTix.
            featurePostTitle.isAllCaps = !AppConfig.isZensaTix
            // The check goes through the safe call, so the label is set and shown only when
            // presentedBy has a non-empty name.
            if (!slide.presentedBy?.name.isNullOrEmpty()) {
                featurePostPresentedBy.text = "Presented by ${slide.presentedBy.name}"
                featurePostPresentedBy.visibility = View.VISIBLE
            }
            // The excerpt shows only on the first banner and only when AppConfig.isZensaTix.
            if (AppConfig.isZensaTix && index == 0 && !slide.excerpt.isNullOrEmpty()) {
                featurePostExcerpt.text = slide.excerpt
                featurePostExcerpt.visibility = View.VISIBLE
            }
            // The listener captures this slide and source3Url, so each section opens its own link.
            featureBannerContainerView.setOnClickListener {
                // Links whose base url LinkHelper supports stay in the app; all others go to
                // HBUtil.openOtherUri.
                val shouldVisitInternal = linkHelper.isSupportedBaseUrl(Uri.parse(slide.href))
                if (shouldVisitInternal) {
                    // Supported links flagged isOpenInAppBrowser open through
                    // HBUtil.openInWebBrowser with the client's user agent instead of
                    // ArticleActivity.
                    if (slide.isOpenInAppBrowser) {
                        HBUtil.openInWebBrowser(slide.href, context, zensatixClient.userAgent)
                    } else {
                        val articleActivityIntent = Intent(context, ArticleActivity::class.java)
                        // These shared analytics source fields are written just before the
                        // activity starts, so ArticleActivity sees this banner's source values.
                        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
                        FirebaseAnalyticsBundle.source2 = Source2Label.FeaturedBanner.label
                        FirebaseAnalyticsBundle.source3 = source3Url
                        // ArticleActivity gets the slide's href under the "arg_article_url" key.
                        articleActivityIntent.putExtras(Bundle().apply {
                            putString("arg_article_url", slide.href)
                        })
                        context.startActivity(articleActivityIntent)
                    }
                } else {
                    HBUtil.openOtherUri(slide.href, context)
                }
            }
        }
    }
}
