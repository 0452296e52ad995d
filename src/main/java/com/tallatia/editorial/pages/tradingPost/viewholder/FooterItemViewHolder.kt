/*
 * Holds a footer row: the footer TextView is looked up once when the holder is built, and
 * setFooter replaces its text on each bind.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R

class FooterItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val footer =
        itemView.findViewById<TextView>(R.id.footer)


    fun setFooter(footerString: String) {
        footer.text = footerString
    }
}
