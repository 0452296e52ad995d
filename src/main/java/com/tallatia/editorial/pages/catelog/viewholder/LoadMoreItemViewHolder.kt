/*
 * Holds a list row whose only looked-up view is the progressbar_loadmore ProgressBar; it binds no
 * data.
 */
package com.tallatia.editorial.pages.catelog.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

class LoadMoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar_loadmore)
}
