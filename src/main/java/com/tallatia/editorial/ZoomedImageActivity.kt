/*
 * Parses the media list from the intent and builds one pager page per medium. The page number and
 * credit line stay in step with the page shown. media must be filled before the adapter is set,
 * since ZoomedImageAdapter reads that field for its count and items. updatePage is the one place
 * that writes the indicator, the credit and currentPage.
 */
package com.tallatia.editorial

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zensatix.sdk.api.model.hbeditorial.Medium
import android.widget.RelativeLayout
import unnamed.BottomMarginListener
import unnamed.ZoomPageChangeListener

/**
 * Full-screen gallery: the media handed over as JSON in "arg_attachment_data", opened at
 * "ns_slide_position", each image zoomable, with the page number and the image's credit below.
 */
class ZoomedImageActivity : AppCompatActivity() {
    lateinit var binding: Binding
    var currentPage = 0
    var bottomBarHeight = 0
    var media: List<Medium> = emptyList()
    /**
     * Credit shown for any medium whose caption is null or empty.
     */
    var defaultCredit = ""

    class Binding(val root: View) {
        val contentView: FrameLayout = root.findViewById(R.id.contentView)
        val viewPager: ViewPager = root.findViewById(R.id.viewPager)
        val bottomView: LinearLayout = root.findViewById(R.id.bottomView)
        val pageIndicator: TextView = root.findViewById(R.id.pageIndicator)
        val imageCredit: TextView = root.findViewById(R.id.imageCredit)
    }

    class ZoomedImageHolder(val view: View) {
        val loadingView: View = view.findViewById(R.id.loadingView)
        val photoView: PhotoView = view.findViewById(R.id.photoView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_zoomed_image, null))
        setContentView(binding.root)
        // In landscape the pager ends above the page/credit bar, measured on the first layout.
        binding.bottomView.viewTreeObserver.addOnGlobalLayoutListener(
            BottomMarginListener(this, binding.contentView.layoutParams as RelativeLayout.LayoutParams)
        )

        // A missing extra parses as an empty list. A null from Gson falls back to empty too,
        // leaving the pager with zero pages.
        media = GsonBuilder().create().fromJson<List<Medium>>(
            intent.getStringExtra("arg_attachment_data") ?: "[]",
            object : TypeToken<List<Medium>>() {}.type
        ) ?: emptyList()
        defaultCredit = intent.getStringExtra("arg_default_credit") ?: ""

        binding.viewPager.adapter = ZoomedImageAdapter()
        binding.viewPager.addOnPageChangeListener(ZoomPageChangeListener(this))
        // A position outside the list (the callers pass -1 for an unknown medium) opens the first image.
        val position = intent.getIntExtra("ns_slide_position", 0).coerceIn(0, maxOf(media.size - 1, 0))
        binding.viewPager.currentItem = position
        // ViewPager reports no selection when currentItem stays 0, so the first page's number and
        // credit are set here directly.
        updatePage(position)
    }

    fun updatePage(position: Int) {
        currentPage = position
        // One-based: position 0 reads "1".
        binding.pageIndicator.text = "${position + 1}"
        // Falls back to defaultCredit when the position has no medium (as with an empty list) or
        // the caption is null or empty.
        binding.imageCredit.text = media.getOrNull(position)?.caption?.takeIf { it.isNotEmpty() } ?: defaultCredit
    }

    inner class ZoomedImageAdapter : PagerAdapter() {
        /**
         * Reads media on each call, which is why onCreate assigns media before setting the
         * adapter.
         */
        override fun getCount() = media.size

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        @Suppress("UNCHECKED_CAST")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val holder = ZoomedImageHolder(
                LayoutInflater.from(container.context).inflate(R.layout.item_gallery_zoom, container, false)
            )
            // Glide.with(activity) ties the load to the activity's lifecycle. The listener gets
            // the holder, giving it the page's loading view and photo view.
            Glide.with(this@ZoomedImageActivity).asBitmap()
                .load(media[position].toSize("large"))
                .listener(ZoomedImageLoadListener(holder) as RequestListener<Bitmap>)
                .into(holder.photoView)
            // The page must be in the container before it is returned as the key.
            container.addView(holder.view)
            return holder.view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The key is the view added in instantiateItem, so removing it takes the page out.
            container.removeView(item as View)
        }
    }
}
