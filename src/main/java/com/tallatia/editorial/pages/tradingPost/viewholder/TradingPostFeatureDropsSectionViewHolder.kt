/*
 * Renders a "Featured Drops" section: a header, a horizontal snapping carousel of trading post
 * entries, and an optional total count with a "More Drops" label. init wires the adapter, layout
 * manager, snap helper, decoration and padding once per holder. setData replaces productList in
 * place and refreshes the inner Adapter, which binds a TradingPostFeatureDropsItemViewHolder per
 * entry. setTotal compares the total with productList's size, so it should run after setData.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.views.RecyclerViewDecoration.HorizontalItemDecoration
import com.quarelix.android.common.views.StartSnapHelper
import com.tallatia.editorial.life.HBUtil
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostFeatureDropsSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = this::class.java.simpleName
    val recyclerview = itemView.findViewById<RecyclerView>(R.id.recyclerview)
    val headerTitle = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.headerTitle)
    val headerContainer = itemView.findViewById<ConstraintLayout>(com.tallatia.editorial.R.id.headerContainer)
    val totalTextView = itemView.findViewById<TextView>(R.id.total)
    val seeMoreLabel = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.seeMoreLabel)
    val divider = itemView.findViewById<View>(com.tallatia.editorial.R.id.divider)
    /**
     * The inner Adapter reads this list directly. It is cleared and refilled rather than
     * reassigned, so the adapter and holder always share the same instance.
     */
    var productList : ArrayList<TradingPostData> = ArrayList()

    val context : Context = itemView.context

    init {
        headerTitle.text = "Featured Drops"
        seeMoreLabel.text = "More Drops"

        recyclerview.adapter = Adapter()
        recyclerview.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        StartSnapHelper(itemView.context).attachToRecyclerView(recyclerview)
        recyclerview.addItemDecoration(HorizontalItemDecoration())

        // The header gets the full general margin on each side, while the carousel gets half of
        // it.
        headerContainer.setPadding(context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(), 0, context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(), 0)
        recyclerview.setPadding(context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt() / 2, 0, context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt() / 2, 0)
    }

    /**
     * Declared inner so it can read the outer holder's productList and context.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TradingPostFeatureDropsItemViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(com.tallatia.editorial.R.layout.item_tradingpost_featured_drops, viewGroup, false))
        }

        override fun getItemCount(): Int {
            return productList.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only makes this type, so the check always passes here.
            if(viewHolder is TradingPostFeatureDropsItemViewHolder){
                // The screen is measured on every bind, so a rotation is picked up once items
                // rebind.
                val displayMetrics = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
                // Fraction of the screen width each item takes
                val smallerSize = if(HBUtil.isTablet(context)) if (HBUtil.isLandscape(context)) 0.35 else 0.468 else 0.7
                // A phone that is 1080 px wide gives 1080 × 0.7 = 756 px per card. A landscape
                // tablet 1600 px wide gives 1600 × 0.35 = 560 px.
                viewHolder.itemView.layoutParams.width = (displayMetrics.widthPixels * smallerSize).toInt()
                viewHolder.setFeatureDrop(productList.get(position))
            }
        }
    }

    /**
     * A null list leaves the carousel empty. notifyDataSetChanged then rebinds every visible card.
     */
    fun setData(list : ArrayList<TradingPostData>?){
        productList.clear()
        productList.addAll(list ?: emptyList())
        recyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * A null total counts as 0, which hides the count and label. With a total of 12 and 5 loaded
     * items, both become visible and the formatted text is built from "12". A total equal to or
     * less than the loaded count hides both.
     */
    fun setTotal(total : Int?){
        if((total ?: 0) > productList.size){
            totalTextView.visibility = View.VISIBLE
            seeMoreLabel.visibility = View.VISIBLE
            // Only non-null totals reach this line, because a null total becomes 0 and fails the
            // check.
            totalTextView.text = itemView.context.resources.getString(com.tallatia.editorial.R.string.bracket_text_placeholder, total?.toInt().toString())
        }else{
            seeMoreLabel.visibility = View.GONE
            totalTextView.visibility = View.GONE
            return
        }
    }
}
