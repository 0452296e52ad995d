/*
 * Binds one banner card inside the horizontal banner carousel: setHighlights sizes the card from
 * the screen width, then loads its image and title. On tap, a highlight banner publishes a
 * push-fragment event on TradingPostAction's shared subject. The card itself never navigates
 * directly.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.TradingPostAction
import com.tallatia.editorial.pages.tradingPost.TradingPostHighlightsFeedFragment
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostFeatureBannerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    val title = itemView.findViewById<TextView>(R.id.title)

    val glideManager = Glide.with(itemView.context)
    val context = itemView.context

    fun setHighlights(postData: TradingPostData) {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The width is recomputed on every bind: 60% of the screen on tablets and 80% otherwise,
        // so a 1080 px wide phone gets an 864 px card. This relies on layoutParams already
        // existing, which they do once the row has been inflated against its parent.
        val multiplier = if (HBUtil.isTablet(itemView.context)) 0.6 else 0.8
        itemView.layoutParams.width = (displayMetrics.widthPixels * multiplier).toInt()

        val url = postData.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl
        glideManager.load(url)
                .apply(RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        .error(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                )
                .into(imageView)

        title.text = postData.title

        itemView.setOnClickListener {
            // A null bannerType becomes an empty string. Like any type other than highlight, it
            // makes the tap do nothing.
            when (postData.bannerType ?: "") {
                "highlight" -> {
                    // The event carries, in order, the fragment class, the title, the description
                    // or an empty string, a fixed Highlights label and the post's self URL.
                    TradingPostAction.pushFragmentEventSubject.onNext(
                            TradingPostAction.PushFragmentEvent(
                                    TradingPostHighlightsFeedFragment::class.java,
                                    postData.title,
                                    postData.description ?: "",
                                    "Highlights",
                                    postData.links.self.url
                            )
                    )
                }
                else -> {

                }
            }
        }
    }
}
