/*
 * Holds a divider row and, once at construction, insets its divider view on left and right by
 * general_layout_margin, leaving top and bottom at zero.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R

class DividerViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // The cast needs margin-capable layout params on the divider and fails otherwise.
        val dividerView : View = itemView.findViewById(R.id.divider)
        (dividerView.layoutParams as (ViewGroup.MarginLayoutParams)).setMargins(
           itemView.context.resources.getDimension(R.dimen.general_layout_margin).toInt(), 0, itemView.context.resources.getDimension( R.dimen.general_layout_margin).toInt(), 0
        )

    }
}
