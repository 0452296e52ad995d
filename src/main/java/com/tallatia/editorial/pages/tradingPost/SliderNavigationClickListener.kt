/*
 * On tap, smoothly scrolls the RecyclerView to the item after the stored position, and stays on
 * the last item once it is reached.
 */
package com.tallatia.editorial.pages.tradingPost

import android.view.View
import androidx.recyclerview.widget.RecyclerView

private class SliderNavigationClickListener(private val adapter: RecyclerView.Adapter<*>,
                                            private val fragment: TradingPostProductDetailFragment,
                                            private val position: Int,
                                            private val recyclerView: RecyclerView) : View.OnClickListener {

    override fun onClick(view: View) {
        // For example, with 5 items position 3 scrolls to 4, and position 4 stays at 4.
        recyclerView.smoothScrollToPosition(if (position >= adapter.itemCount - 1) position else position + 1)
    }

}
