/*
 * Shows a section of trading-post drops as a grid nested inside a parent list. The init block sets
 * fixed header texts, attaches the inner Adapter, and gives the nested RecyclerView a 12-span
 * grid, an item decoration and side padding. setData refills productList in place, which the
 * Adapter reads for both count and binding, and wires a see-more label that opens
 * TradingPostGenericActivity. setTotal compares the reported total with productList.size, so it
 * only sees the current items when called after setData. setHeader swaps in the released-drops
 * texts and hides the divider.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Context
import android.content.Intent
import android.util.Log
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

class TradingPostUpcomingDropsSectionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val TAG = this::class.java.simpleName
    val recyclerview = itemView.findViewById<RecyclerView>(R.id.recyclerview)
    val headerTitle = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.headerTitle)
    val headerContainer = itemView.findViewById<ConstraintLayout>(com.tallatia.editorial.R.id.headerContainer)
    val totalTextView = itemView.findViewById<TextView>(R.id.total)
    val seeMoreLabel = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.seeMoreLabel)
    val divider = itemView.findViewById<View>(com.tallatia.editorial.R.id.divider)

    /**
     * The Adapter reads this same list instance on every count and bind, so it must be changed in
     * place rather than reassigned.
     */
    var productList = ArrayList<TradingPostData>()
    val context: Context = itemView.context
    var type: Int = 0

    init {
        headerTitle.text = "Upcoming Drops"
        seeMoreLabel.text = "More Upcoming Drops"
        recyclerview.adapter = Adapter()
        // Twelve spans divide evenly by 2, 3 and 4, so the span sizes below give whole rows for
        // each device case.
        val gridLayoutManager = CustomGridLayoutManager(context, 12)
        // 12-column grid: phones show 2 per row, tablets 3 (portrait) or 4 (landscape)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The position is ignored, so every item gets the same width; device and orientation
            // are re-read each time the layout asks, e.g. a landscape tablet gets 12 / 3 = 4 items
            // per row.
            override fun getSpanSize(position: Int): Int {
                if (HBUtil.isTablet(context)) {
                    return if (HBUtil.isLandscape(context)) {
                        3
                    } else {
                        4
                    }
                } else {
                    return 6
                }
            }
        }

        recyclerview.layoutManager = gridLayoutManager

        recyclerview.addItemDecoration(TradingPostItemDecoration())
        // The header gets the full margin on both sides, while the grid gets half of it on each
        // side; with a 16px margin that is 16px versus 8px.
        val paddingSide = context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt()
        headerContainer.setPadding(paddingSide, 0, itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(), 0)
        recyclerview.setPadding(context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt() / 2, 0, itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt() / 2, 0)
    }

    fun setData(tradingPostsObject: TradingPostsObject) {
        Log.d(TAG, "set data")
        // Clearing and refilling the shared list keeps the Adapter pointed at the same instance;
        // null items leave the section empty.
        productList.clear()
        productList.addAll(tradingPostsObject.items ?: emptyList())
        recyclerview.adapter?.notifyDataSetChanged()

        val links = tradingPostsObject.links
        // The label is made visible only when a see-more link exists.
        if (links?.seeMore != null) {
            seeMoreLabel.visibility = View.VISIBLE
            seeMoreLabel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val context = itemView.context
                    val intent = Intent(context, TradingPostGenericActivity::class.java)
                    // The URL is read again at click time, and an absent URL is sent as an empty
                    // string under the ARG_URL key.
                    intent.putExtra("ARG_URL", tradingPostsObject.links?.seeMore?.url ?: "")
                    itemView.context.startActivity(intent)
                }
            })
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val normalView = LayoutInflater.from(parent.context)
                .inflate(com.tallatia.editorial.R.layout.item_tradingpost_upcoming_drops, parent, false)

            return TradingPostDropsItemViewHolder(normalView)
        }

        override fun getItemCount(): Int {
            Log.d(TAG, "product size= ${productList.size}")
            return productList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever creates TradingPostDropsItemViewHolder, so this check
            // passes for every row it produces.
            if (holder is TradingPostDropsItemViewHolder) {
                val tradingPostData = productList[position]
                holder.setDrop(tradingPostData)
            }
        }
    }

    fun setHeader(text: String) {
        headerTitle.text = text
        // Used for the released-drops variant of the section, which also shows no divider.
        divider.visibility = View.GONE
        seeMoreLabel.text = "More Released Drops"
    }

    /**
     * A null total counts as 0, which can never exceed the list size, so the see-more label is
     * hidden. With a total of 20 and 8 items loaded, the bracketed total is shown. With a total of
     * 5 and 5 items, the label is hidden.
     */
    fun setTotal(total: Int?) {
        val t = total ?: 0
        if (t > productList.size) {
            if (total != null) {
                totalTextView.visibility = View.VISIBLE
                totalTextView.text =
                    itemView.context.resources.getString(com.tallatia.editorial.R.string.bracket_text_placeholder, total.toString())
            }
        } else
            seeMoreLabel.visibility = View.GONE
    }
}
