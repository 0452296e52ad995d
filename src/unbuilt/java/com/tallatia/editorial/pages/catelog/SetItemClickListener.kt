/*
 * Opens ZoomedImageActivity when a gallery item is clicked, passing the product's attachments,
 * title, link and the clicked slide position in a Bundle. The holder's adapter leads to the owning
 * fragment, whose dropProduct supplies the data and whose view holds the articleGalleryViewPager.
 * That pager serves as the shared element of a scene transition animation, and its transition name
 * decides whether the activity starts at all.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.quarelix.android.common.views.ArticleGalleryViewPager
import com.google.gson.GsonBuilder
import com.tallatia.editorial.R
import com.tallatia.editorial.ZoomedImageActivity

/**
 * position is the clicked slide's index, forwarded unchanged as "ns_slide_position".
 */
internal class SetItemClickListener(private val holder: DropProductPageFragment.ViewPagerAdapter.ItemViewHolder, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val b = Bundle()
        val gson = GsonBuilder()
            .create()
        // Gson turns the attachment list into one JSON string so it fits into the Bundle as a
        // String extra.
        b.putString(
            "arg_attachment_data",
            gson.toJson(holder.adapter.fragment.dropProduct!!.embedPayload.attachments)
        )
        if (holder.adapter.fragment.dropProduct != null) {
            b.putString(
                "arg_article_title",
                holder.adapter.fragment.dropProduct!!.title
            )
            b.putString(
                "arg_article_link",
                holder.adapter.fragment.dropProduct!!.links.self.url
            )
        }

        b.putInt("ns_slide_position", position)

        val zoomIntent = Intent(holder.adapter.fragment.activity, ZoomedImageActivity::class.java)
        zoomIntent.putExtras(b)
        val transitionName =
            ViewCompat.getTransitionName(holder.adapter.fragment.view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager))
        // startActivity is called only inside this branch, so a pager with no transition name
        // makes the click do nothing.
        if (transitionName != null) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                holder.adapter.fragment.activity!!,
                holder.adapter.fragment.view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager),
                transitionName
            )
            // The options Bundle from the scene transition goes along with the intent, so the
            // pager animates into the zoomed view.
            holder.adapter.fragment.startActivity(zoomIntent, options.toBundle())
        }

    }

}
