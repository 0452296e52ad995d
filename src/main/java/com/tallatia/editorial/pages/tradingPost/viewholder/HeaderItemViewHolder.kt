/*
 * Holds a section header row: its padding is chosen once at construction from the device type, and
 * setHeaderText fills the text on each bind.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class HeaderItemViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var headerText : TextView = itemView.findViewById(R.id.header)
    val context = itemView.context
    init {
        // Tablets get article_item_spacing on left, top and bottom. Other devices get
        // drops_compact_item_decoration_space on left and top only, with no bottom padding. Right
        // padding is zero in both cases.
        if(HBUtil.isTablet(context)) {
            headerText.setPadding(
                context.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                context.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                0,
                context.resources.getDimension(R.dimen.article_item_spacing).toInt()
            )
        }else{
            headerText.setPadding(
                context.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(),
                context.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(),
                0,
                0
            )
        }
    }


    /**
     * A null text leaves the header empty.
     */
    internal fun setHeaderText(text : String?){
        headerText.text = text
    }
}
