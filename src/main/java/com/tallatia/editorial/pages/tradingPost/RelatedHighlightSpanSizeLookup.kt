/*
 * Gives every grid position a span size of three, whatever its index.
 */
package com.tallatia.editorial.pages.tradingPost

import androidx.recyclerview.widget.GridLayoutManager

class RelatedHighlightSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 3
    }
}
