/*
 * Shows one highlights entry in a RecyclerView row: Glide loads the post's large thumbnail into
 * the image, the title goes into the text view, and a tap emits a push-fragment event on
 * TradingPostAction's subject. Call setHighlights on every bind, because it replaces the row's
 * click listener and so keeps the tap tied to the post bound last.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.TradingPostAction
import com.tallatia.editorial.pages.tradingPost.TradingPostHighlightsFeedFragment
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostHighlightsItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    val title = itemView.findViewById<TextView>(R.id.title)
    /**
     * Created once per holder from the item view's context, and reused for every post later bound
     * to this row.
     */
    val glideManager: RequestManager =
        Glide.with(itemView.context)

    fun setHighlights(postData: TradingPostData) {
        // The URL comes from a chain of nullable links, so a gap at any level gives Glide a null
        // model and the row shows a placeholder drawable instead of an image.
        glideManager
            .load(postData.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
            .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)))
            .into(imageView)

        title.text = postData.title

        itemView.setOnClickListener {
            // A null description is sent as an empty string, and the event is labelled
            // "Highlights" and carries the post's self URL.
            TradingPostAction.pushFragmentEventSubject.onNext(
                TradingPostAction.PushFragmentEvent(TradingPostHighlightsFeedFragment::class.java, postData.title, postData.description
                    ?: "", "Highlights", postData.links.self.url))
        }
    }
}
