/*
 * On tap, opens the vendor's link in a web browser through the product-detail fragment's view
 * model. A tap that arrives while the fragment has no activity is ignored.
 */
package com.tallatia.editorial.pages.tradingPost

import android.view.View
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostVendorDetails

private class ProductDetailVendorLinkClickListener(private val vendorDetail: TradingPostVendorDetails, fragment: TradingPostProductDetailFragment) : View.OnClickListener {
    private val fragment: TradingPostProductDetailFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        val ctx = fragment.activity
        if (ctx != null) {
            fragment.viewModel.openInWebBrowser(vendorDetail.vendorLink, ctx)
        }
    }
}
