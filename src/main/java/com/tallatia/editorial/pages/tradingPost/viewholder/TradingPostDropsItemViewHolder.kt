/*
 * Binds one trading-post drop to a list row: it loads the thumbnail, shows the title, fills the
 * brandName view with a release line, and opens TradingPostGenericActivity on tap.
 * getFormattedTime turns an offset-stamped timestamp into a medium-style date in the EST5EDT zone.
 * It drops the year when that year is the current one. Null post data or fields give null text
 * rather than a failure.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import java.text.DateFormat
import java.util.Calendar

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class TradingPostDropsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = this::class.java.simpleName
    val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    val brandName = itemView.findViewById<TextView>(R.id.brandName)
    val title = itemView.findViewById<TextView>(R.id.title)

    val glideManager = Glide.with(itemView.context)

    fun setDrop(postData: TradingPostData?) {
        val url = postData?.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl
        // One drawable serves as both placeholder and error image, so a failed load looks the same
        // as one still loading. The ALL cache strategy keeps both the source and the resized copy
        // on disk.
        glideManager.load(url)
                .apply(RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                        .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                )
                .into(imageView)

        title.text = postData?.title

        // An empty date string on a present releaseDate means no fixed date yet, so the
        // expected-release text is shown. A missing releaseDate or date string leaves the text
        // empty; any other case goes to getFormattedTime.
        brandName.text =
            if (postData != null && postData.releaseDate != null && postData.releaseDate?.date?.isEmpty() == true) {
                postData.expectedReleaseDate
            } else {
                postData?.releaseDate?.date?.let { getFormattedTime(it) }
            }

        itemView.setOnClickListener {
            val context = itemView.context
            val intent = Intent(context, TradingPostGenericActivity::class.java)

            // This URL is the only extra the activity receives; with null post data or links it is
            // null.
            intent.putExtra("ARG_URL", postData?.links?.self?.url)

            // Source labels go into a shared analytics object before the activity starts, so they
            // reflect this tap.
            FirebaseAnalyticsBundle.apply {
                this.source1 = Source1Label.Feed.label
                this.source2 = Source2Label.DropFeed.label
            }

            itemView.context.startActivity(intent)
        }

    }

    private fun getFormattedTime(postUpdatedTimeString: String?): String {
        // withOffsetParsed keeps the string's own offset instead of the default zone. A string
        // that does not match the pattern makes parseDateTime throw.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
        val time = formatter.parseDateTime(postUpdatedTimeString).withZone(DateTimeZone.forID("EST5EDT"))

        val f2 = DateFormat.getDateInstance(DateFormat.MEDIUM)

        // The Joda value and the formatter both use EST5EDT, which runs four or five hours behind.
        // A time of 02:00 at offset +0000 therefore shows as the previous day.
        f2.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()

        var result = f2.format(time.toDate())

        // If year is the same, remove it
        if (Calendar.getInstance().get(Calendar.YEAR) == time.year) {
            result = result.removeSuffix(Calendar.getInstance().get(Calendar.YEAR).toString()).removeSuffix(", ")
        }

        return result

    }
}
