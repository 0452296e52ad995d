/*
 * A view holder for a trading-post product section. Its init wires a nested RecyclerView with a
 * 12-span grid, where each product's span count depends on the device, and pads the header and
 * list from one margin dimension. The inner ProductsAdapter reads products on every call, so it
 * always works on the holder's current list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostProductsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val context = itemView.context

    /**
     * ProductsAdapter reads this list by property on every call, so replacing the list or adding
     * items shows up after the adapter is notified.
     */
    var products: ArrayList<TradingPostData> = ArrayList()

    init {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
        val seeMoreLabel: TextView = itemView.findViewById(R.id.seeMoreLabel)
        val layoutHeaderContainer: ConstraintLayout = itemView.findViewById(R.id.headerContainer)
        val total: TextView = itemView.findViewById(R.id.total)

        recyclerView.adapter = ProductsAdapter()

        // 12 divides evenly by 3, 4 and 6, so each span size below fills whole rows.
        val layoutManager = CustomGridLayoutManager(context, 12)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {

                // Tablet landscape uses 3 spans, so 4 items fit per row. Tablet portrait uses 4
                // spans, giving 3 per row. Phones use 6 spans, giving 2 per row. All items in the
                // grid get the same size.
                return if (DeviceUtils.instance.isTablet(context)) {
                    if (DeviceUtils.instance.isLandscape(context)) {
                        3
                    } else {
                        4
                    }
                } else {
                    6
                }
            }
        }

        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(SpacingItemDecoration())

        // The header gets the full general margin on its left and right, with no top or bottom
        // padding.
        layoutHeaderContainer.setPadding(context.resources.getDimension(R.dimen.general_layout_margin).toInt(), 0, context.resources.getDimension(R.dimen.general_layout_margin).toInt(), 0)

        // The list gets half the margin on each side. For example, a 16px margin gives 8px.
        recyclerView.setPadding(context.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2, 0, context.resources.getDimension(R.dimen.general_layout_margin).toInt() / 2, 0)
    }

    inner class ProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // onCreateViewHolder only creates ProductViewHolder, so this check always passes for
            // holders made here.
            if (holder is ProductViewHolder) {
                holder.bind(products[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_tradingpost_products, parent, false)
            return ProductViewHolder(itemView)
        }
    }
}
