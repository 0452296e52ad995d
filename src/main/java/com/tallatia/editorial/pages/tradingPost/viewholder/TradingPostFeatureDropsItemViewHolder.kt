/*
 * Binds one trading post entry into a featured drop card. It loads the entry's large thumbnail
 * into the image, shows the release date and title, and on tap opens TradingPostGenericActivity
 * with the entry's self link. One Glide requester is made per holder from the item's context.
 * setFeatureDrop runs on every bind, so each recycled view takes the data it was last given.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostFeatureDropsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    val date = itemView.findViewById<TextView>(R.id.date)
    val title = itemView.findViewById<TextView>(R.id.title)
    val glideManager = Glide.with(itemView.context)

    fun setFeatureDrop(postData: TradingPostData) {
        // If any step of the thumbnail chain is null, Glide gets a null model and shows the error
        // drawable. DiskCacheStrategy.ALL caches both the source and the fit-centred result.
        glideManager
            .load(postData.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )
                    .placeholder(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_1x1, null))
                    .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_1x1, null))
            )
            .into(imageView)


        // The date string is shown exactly as received, with no formatting.
        date.text = postData.expectedReleaseDate
        title.text = postData.title


        // The listener is replaced on each bind, so a recycled card opens the link of its current
        // entry. A missing link puts a null "ARG_URL" extra.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(itemView.context, TradingPostGenericActivity::class.java)
                intent.putExtra("ARG_URL", postData.links?.self?.url)
                itemView.context.startActivity(intent)
            }
        })
    }
}
