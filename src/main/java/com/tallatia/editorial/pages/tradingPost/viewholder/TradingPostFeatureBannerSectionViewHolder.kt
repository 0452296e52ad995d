/*
 * Shows a feature banner section: a background image behind a horizontal, start-snapping carousel
 * of banner cards. The carousel's adapter is created once in init and reads productList. setData
 * empties and refills that list in place, then calls notifyDataSetChanged, so a recycled section
 * holder shows only the newest items. Each card is a TradingPostFeatureBannerItemViewHolder bound
 * through setHighlights.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.views.RecyclerViewDecoration.HorizontalItemDecoration
import com.quarelix.android.common.views.StartSnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject

class TradingPostFeatureBannerSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val recyclerview = itemView.findViewById<RecyclerView>(com.hypebae.editorial.R.id.recyclerview)
    val backgroundImage = itemView.findViewById<ImageView>(R.id.backgroundImage)

    /**
     * Backs the inner Adapter, whose item count and bind read this list directly, so every change
     * to it must be followed by a notify call.
     */
    var productList: ArrayList<TradingPostData> = arrayListOf()

    val context = itemView.context
    val glideManager = Glide.with(context)

    init {
        recyclerview.adapter = Adapter()
        recyclerview.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        val snapHelper = StartSnapHelper(itemView.context)
        snapHelper.attachToRecyclerView(recyclerview)
        recyclerview.addItemDecoration(HorizontalItemDecoration())
        // Half the general margin pads the left, right and bottom, with no top padding. The float
        // from getDimension is truncated before halving, so 15.5 px gives 7.
        recyclerview.setPadding(
            context.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2,
            0,
            context.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2,
            context.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2
        )
    }

    fun setData(tradingPostsObject: TradingPostsObject) {
        productList.clear()
        // Null items leave the carousel empty instead of keeping the previous section's cards.
        productList.addAll(tradingPostsObject.items ?: emptyList())
        recyclerview.adapter?.notifyDataSetChanged()
        // The let block runs even when the URL is null, so the background gets a load request on
        // every call.
        tradingPostsObject.backgroundImage?.mediumDetail?.sizes?.largeSize?.sourceUrl.let {
            glideManager.load(it)
                    .apply(RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                            .error(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(backgroundImage)
        }

    }

    /**
     * The adapter is an inner class so it can read productList. Every view type gets the same
     * banner item holder, and the check in onBindViewHolder only guards that type.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TradingPostFeatureBannerItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_tradingpost_banner_highlight, parent, false)

            )
        }

        override fun getItemCount(): Int {
            return productList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TradingPostFeatureBannerItemViewHolder) {
                holder.setHighlights(productList[position])
            }
        }

    }
}
