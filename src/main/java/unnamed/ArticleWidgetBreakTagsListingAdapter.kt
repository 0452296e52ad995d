/*
 * Binds every row into the same item_widget_break layout, whatever its view type, and fills the
 * row's list with plain TextViews built by addRow. Holders are reused, so each bind first clears
 * the list and hides the more link before it chooses between a tag row and a widget break row.
 * Item taps report the bound position and then the target url, while the more link reports only
 * its url.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.common.BrandItems
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link

/**
 * The rows under an article: the tags row and the widget breaks (posts, brands, products, drops),
 * each with its title, its items and a "more" link. A tag tap goes to [tagClick], an item tap to
 * [itemClick] (and its row position to [onItemClicked]); [onBreakShown] hears the position of each
 * widget break row that is drawn.
 */
class ArticleWidgetBreakTagsListingAdapter(
    val items: ArrayList<WidgetBreakItem>,
    private val tagClick: (Link) -> Unit,
    private val itemClick: (url: String?, isPost: Boolean) -> Unit,
    private val onBreakShown: (Int) -> Unit,
    val authorId: String,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<ArticleWidgetBreakTagsListingAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.widgetBreakTitle)
        val list: LinearLayout = view.findViewById(R.id.widgetBreakItems)
        val more: TextView = view.findViewById(R.id.widgetBreakMore)
    }

    override fun getItemCount() = items.size

    /**
     * The row type becomes the view type, yet onCreateViewHolder ignores it, so all types share
     * one layout and one Holder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_widget_break, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.list.removeAllViews()
        holder.more.visibility = View.GONE
        val breakItem = item.widgetBreak
        // A row that is not a widget break, or that lacks its break data, shows its tags instead
        // and returns early. As a result onBreakShown never hears about tag rows.
        if (!item.isWidgetBreak() || breakItem == null) {
            holder.title.visibility = View.GONE
            item.tags?.forEach { tag -> addRow(holder, "#" + (tag.name ?: "")) { tagClick(tag) } }
            return
        }
        holder.title.visibility = View.VISIBLE
        holder.title.text = breakItem.display
        // Only posts pass isPost = true. Drops, brands and products all pass false.
        breakItem.post?.forEach { post: ArticleData ->
            addRow(holder, post.title ?: "") { onItemClicked(position); itemClick(post._links?.self?.url, true) }
        }
        breakItem.dropsItems?.forEach { drop: ArticleData ->
            addRow(holder, drop.title ?: "") { onItemClicked(position); itemClick(drop._links?.self?.url, false) }
        }
        breakItem.brands?.forEach { brand: BrandItems ->
            addRow(holder, brand.name ?: "") { onItemClicked(position); itemClick(brand.url, false) }
        }
        breakItem.productItems?.forEach { product: ProductItems ->
            val label = listOfNotNull(product.brand, product.name, product.price).joinToString(" · ")
            addRow(holder, label) { onItemClicked(position); itemClick(product.url, false) }
        }
        if (!breakItem.moreHref.isNullOrEmpty()) {
            holder.more.visibility = View.VISIBLE
            holder.more.text = breakItem.moreTitle ?: holder.more.context.getString(R.string.widget_break_more)
            holder.more.setOnClickListener { itemClick(breakItem.moreHref, false) }
        }
        // Called on every bind, so a row that is scrolled away and then bound again is reported
        // again.
        onBreakShown(position)
    }

    private fun addRow(holder: Holder, text: String, onClick: () -> Unit) {
        val row = TextView(holder.list.context)
        row.text = text
        // setPadding takes raw pixels, so the 8 above and below does not scale with screen
        // density.
        row.setPadding(0, 8, 0, 8)
        row.setOnClickListener { onClick() }
        holder.list.addView(row)
    }
}
