/*
 * Renders a featured-highlights section: a titled header above a horizontal carousel of highlight
 * cards that snaps to the start, with an optional link to more content and a total count. The
 * holder owns productList, and the inner Adapter reads it directly for its item count and
 * bindings. setData refills that list in place and then notifies the adapter. setData must run
 * before setTotal, because setTotal compares against productList's size and decides the label's
 * visibility by checking whether setData attached a click listener.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Context
import android.content.Intent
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
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject

class TradingPostFeatureHighlightsSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val TAG = this::class.java.simpleName

    val recyclerview = itemView.findViewById<RecyclerView>(R.id.recyclerview)
    val headerTitle = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.headerTitle)
    val headerContainer = itemView.findViewById<ConstraintLayout>(com.tallatia.editorial.R.id.headerContainer)
    val totalTextView = itemView.findViewById<TextView>(R.id.total)
    val seeMoreLabel = itemView.findViewById<TextView>(com.tallatia.editorial.R.id.seeMoreLabel)


    /**
     * Shared with the inner Adapter; setData clears and refills this same list rather than
     * replacing it, so the adapter always reads the current contents.
     */
    var productList = ArrayList<TradingPostData>()


    val context = itemView.context

    init {
        headerTitle.setText("Featured Highlights")
        seeMoreLabel.setText("More Highlights")
        recyclerview.adapter = Adapter()
        recyclerview.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        StartSnapHelper(itemView.context).attachToRecyclerView(recyclerview)
        recyclerview.addItemDecoration(HorizontalItemDecoration())

        // The header is inset by the full layout margin on each side and the carousel by half of
        // it, so with a 16 px margin the header sits 16 px in and the list 8 px in.
        val margin = context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt()
        headerContainer.setPadding(margin,0,
            context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(), 0)
        recyclerview.setPadding(margin/2,0,
            context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt()/2,0)

    }


    fun setData(tradingPostsObject: TradingPostsObject){
        productList.clear()
        // A null items list gives an empty carousel rather than an error; notifyDataSetChanged
        // then rebinds every visible card.
        productList.addAll(tradingPostsObject.items?: emptyList())
        recyclerview.adapter?.notifyDataSetChanged()

        // The label is only ever made visible here. When seeMore is absent, it is hidden and its
        // listener is cleared.
        if(tradingPostsObject.links?.seeMore != null){
            seeMoreLabel.visibility = View.VISIBLE
            seeMoreLabel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(itemView.context, TradingPostGenericActivity::class.java)
                    // The URL is read at click time from the object captured when setData ran; a
                    // null url is passed as an empty string rather than leaving the extra out.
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
     * Call after setData. With 5 items loaded, a total of null (treated as 0) or 5 hides both the
     * label and the count. A total of 8 shows the count through bracket_text_placeholder, and
     * shows the label only if a listener is attached, that is, only when seeMore was present.
     */
    fun setTotal(total: Int?){
        if(total?:0 <= productList.size){
            seeMoreLabel.visibility = View.GONE
            totalTextView.visibility = View.GONE
        }else if(total != null){
            totalTextView.visibility = View.VISIBLE
            totalTextView.text = itemView.context.resources.getString(com.tallatia.editorial.R.string.bracket_text_placeholder,total.toString())
            seeMoreLabel.visibility = if(seeMoreLabel.hasOnClickListeners()) View.VISIBLE else View.GONE
        }


    }

    /**
     * Has a single view type: every row is a TradingPostHighlightsItemViewHolder inflated from the
     * featured-highlights item layout.
     */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.tallatia.editorial.R.layout.item_tradingpost_featured_highlights, parent, false)
            return TradingPostHighlightsItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return productList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if(holder is TradingPostHighlightsItemViewHolder) {
                // Card width is recomputed on every bind from the whole display width, not the
                // RecyclerView's width. A 1080 px phone gives 756 px cards (0.7), while a 1600 px
                // tablet gives 560 px cards (0.35).
                val displayMetrics = DisplayMetrics()
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getMetrics(displayMetrics)
                var ratio : Double = 0.7
                if(HBUtil.isTablet(context)){
                    ratio = 0.35
                }

                // Changes, in place, the layout params that inflating against the parent created,
                // before setHighlights fills the card.
                holder.itemView.layoutParams.width= (displayMetrics.widthPixels * ratio).toInt()
                holder.setHighlights(productList[position])
            }

        }
    }


}
