/*
 * Fills a highlight description card from TempHighlightsData: the title is always set, while the
 * description and the total row appear only when they have content.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.models.TempHighlightsData
import com.tallatia.editorial.R

class TradingPostHighlightsDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){


    val title = itemView.findViewById<TextView>(R.id.highlightTitle)
    val desc = itemView.findViewById<TextView>(R.id.highlightDesc)
    val total = itemView.findViewById<TextView>(com.hypebae.editorial.R.id.total)
    val totalLayout = itemView.findViewById<LinearLayout>(R.id.totalLayout)


    fun setDescription(data: TempHighlightsData){
        title.setText(data.highlightTitle)

        // These branches only ever switch views to visible; this method never hides them again.
        if(data.highlightDesc.length > 0){
            desc.visibility = View.VISIBLE
            desc.setText(data.highlightDesc)
        }

        // A null or empty total leaves totalLayout and its text as they were.
        if(!data.total.isNullOrEmpty()){
            totalLayout.visibility = View.VISIBLE
            total.setText(data.total)
        }

    }





}
