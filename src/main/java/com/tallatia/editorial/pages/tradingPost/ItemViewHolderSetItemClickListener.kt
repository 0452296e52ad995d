/*
 * Opens the zoomed-image screen from an adapter row. It sends the adapter's media list as JSON,
 * this row's position and the adapter's default credit, then starts the screen through the
 * adapter's fragment with a shared-element transition on the row image.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.google.gson.GsonBuilder
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.pages.tradingPost.TradingPostProductDetailFragment.Adapter.ItemViewHolder

private class ItemViewHolderSetItemClickListener(private val holder: ItemViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = Bundle()
        args.putString("arg_attachment_data", GsonBuilder().create().toJson(holder.adapter.list))
        // The position fixed when the listener was built is sent, not one read from the holder at
        // tap time.
        args.putInt("ns_slide_position", position)
        args.putString("arg_default_credit", holder.adapter.defaultImageCredit)
        // activity!! throws if the fragment is detached when the tap arrives.
        val context = holder.adapter.fragment.activity!!
        val intent = Intent(context, ZoomedImageActivity::class.java)
        intent.putExtras(args)
        val imageName = ViewCompat.getTransitionName(holder.itemImageView)
        // With no transition name, no screen is launched.
        imageName?.let {
            holder.adapter.fragment.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(holder.adapter.fragment.activity!!,
                            holder.itemImageView,
                            it)
                    .toBundle())
        }
    }
}
