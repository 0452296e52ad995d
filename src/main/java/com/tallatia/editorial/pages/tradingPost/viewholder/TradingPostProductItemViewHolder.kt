/*
 * Shows one product in a RecyclerView row: Glide loads its thumbnail, the first brand and the
 * title fill the text views, and the prices use the currency saved in default shared preferences,
 * or "USD" if none is saved. A sale item shows a struck price from getProductPrice and a red
 * listed price. Other items hide that view and use the primary text colour. Each bind resets
 * visibility and colour because holders are recycled. A tap opens TradingPostGenericActivity with
 * the product's self URL.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.tallatia.editorial.pages.tradingPost.TradingPostHomeFragment
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale

class TradingPostProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG: String = javaClass.simpleName
    val glideRequestManager: RequestManager = Glide.with(itemView.context)

    val imageView = itemView.findViewById<ImageView>(R.id.productImage)
    val brandName: TextView = itemView.findViewById(R.id.brandName)
    val productName: TextView = itemView.findViewById(R.id.productName)
    val displayedPrice: TextView = itemView.findViewById(R.id.displayedPrice)
    val crossedOutPrice: TextView = itemView.findViewById(R.id.crossedOutPrice)
    val extraTag: TextView = itemView.findViewById(R.id.extraTag)

    fun setProduct(product: TradingPostData) {
        // getString can still return null when a null was stored, so the elvis operator makes the
        // currency non-null.
        val preferredCurrency = PreferenceManager.getDefaultSharedPreferences(itemView.context)
            .getString(TradingPostHomeFragment.TRADINGPOST_SELECTED_CURRENCY, "USD") ?: "USD"

        glideRequestManager.load(product.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null)))
            .into(imageView)
        // A missing or empty brand list makes the text null, and the TextView then shows nothing.
        brandName.text = product.links.brandList?.firstOrNull()?.name
        productName.text = product.title

        // Prices are stored in hundredths of the currency unit
        if (product.isSales == true) {
            crossedOutPrice.visibility = View.VISIBLE
            // BigInteger division truncates, so 129999 becomes 1299 and prints as "1,299" with US
            // grouping, and the cents are dropped.
            crossedOutPrice.text = "${product.getProductPrice(preferredCurrency)?.currency} ${product.getProductPrice(preferredCurrency)?.price?.divide(BigInteger("100"))?.let { NumberFormat.getInstance(Locale.US).format(it) }}"
            displayedPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.zensatix_red))
        }
        else {
            // The view is removed from the layout, and the colour is reset so that a recycled sale
            // row does not keep the red colour.
            crossedOutPrice.visibility = View.GONE
            displayedPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.primaryTextColor))
        }

        // The listed price is written in both branches, and only its colour depends on isSales.
        displayedPrice.text = "${product.getListedPrice(preferredCurrency)?.currency} ${product.getListedPrice(preferredCurrency)?.price?.divide(BigInteger("100"))?.let { NumberFormat.getInstance(Locale.US).format(it) }}"

        itemView.setOnClickListener {
            Intent(itemView.context, TradingPostGenericActivity::class.java).apply {
                // The target activity reads the product URL under the "ARG_URL" key.
                putExtra("ARG_URL", product.links.self.url)
            }.also { intent ->
                itemView.context.startActivity(intent)
            }
        }
    }
}
