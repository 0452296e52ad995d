/*
 * Renders a product section as a grid of product cards under a header, with an optional link to
 * more products and a total count. The holder owns productList, and the inner Adapter reads it for
 * its count and bindings. setData refills that list in place and notifies the adapter. setTotal
 * must follow setData, because it compares the total with productList's size and shows the label
 * only if setData attached a click listener.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.TradingPostItemDecoration
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject

class TradingPostFeatureProductSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val TAG = this::class.java.simpleName

    val recyclerview = itemView.findViewById<RecyclerView>(R.id.recyclerview)
    val seeMoreLabel = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.seeMoreLabel)
    val headerContainer = itemView.findViewById<ConstraintLayout>(com.tallatia.editorial.R.id.headerContainer)
    val totalTextView = itemView.findViewById<TextView>(R.id.total)


    var productList = ArrayList<TradingPostData>()

    val context = itemView.context

    init {
        recyclerview.adapter = Adapter()
        // Every item gets the same span size out of the 12 passed here: 6 on phones, 4 on portrait
        // tablets and 3 on landscape tablets. That gives two, three or four cards per row.
        val gm = CustomGridLayoutManager(context,12)
        gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The tablet and orientation checks run on every span lookup, not once at setup.
                val cols = if(HBUtil.isTablet(context)) {
                    if(HBUtil.isLandscape(context)){ //indeed for tablet
                        3
                    }else{
                        4
                    }
                } else 6
                return cols
            }
        }

        recyclerview.layoutManager = gm
        recyclerview.addItemDecoration(TradingPostItemDecoration())

        // As in the header, the full margin pads the header on both sides and half of it pads the
        // grid, so a 16 px margin gives 16 px and 8 px insets.
        val margin = context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt()
        headerContainer.setPadding(margin,0,
            context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(), 0)
        recyclerview.setPadding(margin/2,0,
            context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt()/2,0)

    }


    fun setData(tradingPostsObject: TradingPostsObject){
        productList.clear()
        // A null items list leaves the grid empty; notifyDataSetChanged rebinds every visible
        // card.
        productList.addAll(tradingPostsObject.items?: emptyList())
        recyclerview.adapter?.notifyDataSetChanged()

        // The label is shown only when seeMore exists; otherwise it is hidden with no click target.
        if(tradingPostsObject.links?.seeMore != null){
            seeMoreLabel.visibility = View.VISIBLE
            seeMoreLabel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(itemView.context, TradingPostGenericActivity::class.java)
                    // The URL is read at click time from the captured object; a missing url is
                    // sent as an empty string.
                    intent.putExtra("ARG_URL", tradingPostsObject.links?.seeMore?.url?:"")
                    itemView.context.startActivity(intent)
                }
            })
        }else{
            seeMoreLabel.visibility = View.GONE
            seeMoreLabel.setOnClickListener(null)
        }

    }


    /**
     * Call after setData. With 6 items, a total of null or 6 hides the label but leaves
     * totalTextView's visibility unchanged. A total of 10 shows the formatted count, and shows the
     * label only if setData attached a listener.
     */
    fun setTotal(total: Int?){
        if(total?:0 <= productList.size){
            seeMoreLabel.visibility = View.GONE
        }else if(total != null){
            totalTextView.visibility = View.VISIBLE
            totalTextView.text = itemView.context.resources.getString(com.tallatia.editorial.R.string.bracket_text_placeholder,total.toString())
            seeMoreLabel.visibility = if(seeMoreLabel.hasOnClickListeners()) View.VISIBLE else View.GONE
        }


    }

    /**
     * Has a single view type: every cell is a TradingPostProductItemViewHolder inflated from the
     * products item layout.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.tallatia.editorial.R.layout.item_tradingpost_products, parent, false)
            return TradingPostProductItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return productList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if(holder is TradingPostProductItemViewHolder) {
                // The grid spans decide the card width here, so the binding does no sizing before
                // setProduct fills the card.
                holder.setProduct(productList[position])
            }

        }
    }


}
