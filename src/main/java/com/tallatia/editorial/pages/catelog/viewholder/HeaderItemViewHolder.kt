/*
 * Holds the tv_basic TextView of a header row, and setHeader writes the given string into it on
 * each bind.
 */
package com.tallatia.editorial.pages.catelog.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

class HeaderItemViewHolder (itemView: View)  : RecyclerView.ViewHolder(itemView){
    val textView: TextView = itemView.findViewById(R.id.tv_basic)
    fun setHeader(header: String){
        textView.text = header
    }
}
