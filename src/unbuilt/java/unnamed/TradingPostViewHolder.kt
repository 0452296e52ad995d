/*
 * Binds one trading post entry to a list row. It loads the entry's thumbnail, shows its title,
 * puts a release date into the brand-name view and installs a click listener. The views are looked
 * up once at construction, and the image loader is tied to the row's context. The date is either
 * the expected release date text unchanged, or the release date parsed and formatted in the
 * EST5EDT zone, with the year removed when it equals the current year.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import org.joda.time.DateTimeZone

import java.text.DateFormat
import java.util.Calendar

class TradingPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = itemView.findViewById(R.id.imageView)
    private val brandNameView: TextView = itemView.findViewById(R.id.brandName)
    private val titleView: TextView = itemView.findViewById(com.comscore.R.id.title)

    private val glideRequests: ImageRequestManager = Glide.with(itemView.context)

    fun bind(data: TradingPostData?, position: Int, loggingManager: AnalyticsLogger, source: String?) {

        // Each step of the path is null-safe, so a missing link anywhere yields a null URL.
        val imageUrl =
            data?.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl

        glideRequests
            .load(imageUrl)
            .apply(
                ImageOptionDefaults.base()
                    .diskCacheStrategy(DiskCaching.DEFAULT_MODE)
                    .placeholder(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                    .error(
                        itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null)
                    )
            )
            .into(imageView)

        titleView.text = data?.title

        val date = when {
            // This test is also true when data itself is null; expectedReleaseDate then evaluates
            // to null, and the view is cleared.
            data?.releaseDate?.date.isNullOrEmpty() -> {
                data?.expectedReleaseDate
            }
            else -> {
                // The parser keeps the offset written in the string, then converts to EST5EDT. An
                // instant just after midnight UTC therefore lands on the previous day.
                val dateTime = DatePatterns.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    .withParsedOffset()
                    .parseDateTime(data?.releaseDate?.date)
                    .withZone(DateTimeZone.forID("EST5EDT"))

                val formatter: DateFormat =
                    DateFormat.getDateInstance(DateFormat.MEDIUM)
                // The formatter uses the same zone as dateTime; with a different zone, the instant
                // from toDate could print as another calendar day.
                formatter.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()
                val s = formatter.format(dateTime.toDate())

                // The current year comes from the device's default calendar, while the year being
                // compared is the one in EST5EDT.
                if (Calendar.getInstance().get(Calendar.YEAR) != dateTime.year) {
                    s
                } else {
                    // dropSuffix is applied first with the current year's text and then with ", ".
                    // Formats that do not end with exactly those pieces go through this step
                    // unchanged.
                    s.dropSuffix(
                            "${Calendar.getInstance().get(Calendar.YEAR)}"
                    ).dropSuffix(", ")
                }
            }
        }

        // The brand-name view shows the date, not a brand.
        brandNameView.text = date

        // A new listener is set on every bind and replaces the one left by the item previously
        // shown in this row.
        itemView.setOnClickListener(
           BrandClickListener(
               data,
               this,
               loggingManager,
               position,
               source
           )
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
