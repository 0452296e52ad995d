/*
 * Models one page of products deserialized with Gson, each property bound to the JSON key in its
 * SerializedName, along with paging counts, wishlist items and filters. equals, hashCode and
 * toString all cover the same eight properties, so two pages with equal contents compare equal and
 * hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.hypebeaststore.revamp.product.Product
import com.zensatix.sdk.api.model.symfony.FilterGroup
import com.zensatix.sdk.api.model.symfony.WishListItem
import java.util.ArrayList

class ProductList(
        @SerializedName("page") var currentPage: Int = 0,
        @SerializedName("pages") var totalPages: Int = 0,
        @SerializedName("limit") var limit: Int = 0,
        @SerializedName("total") var total: Int = 0,
        @SerializedName("_links") var links: ProductFilters? = null,
        @SerializedName("items") var products: ArrayList<Product> = ArrayList(),
        @SerializedName("wishlist_items") var wishListItems: ArrayList<WishListItem>? = null,
        @SerializedName("facets") var filters: FilterGroup? = null

) : Alternative() {

    companion object {
        private const val serialVersionUID = -3310084576200937424L
    }

    /**
     * Fields are checked in declaration order and the first mismatch returns false; product lists
     * compare element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        // self check
        if (this === other)
            return true
        // type check and cast
        if (other !is ProductList)
            return false
        val qi = other as ProductList?
        if (currentPage != qi!!.currentPage) {
            return false
        }
        if (totalPages != qi.totalPages) {
            return false
        }
        if (limit != qi.limit) {
            return false
        }
        if (total != qi.total) {
            return false
        }
        if (links != qi.links) {
            return false
        }
        if (products != qi.products) {
            return false
        }
        if (wishListItems != qi.wishListItems) {
            return false
        }
        return if (filters != qi.filters) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next field.
        var result = currentPage
        result = 31 * result + totalPages
        result = 31 * result + limit
        result = 31 * result + total
        // Null properties contribute 0, so a default-built page hashes to 961: the ints give 0,
        // the empty product list gives 1, and the two nulls after it give 31 and then 961.
        result = 31 * result + if (links != null) links!!.hashCode() else 0
        result = 31 * result + products!!.hashCode()
        result = 31 * result + if (wishListItems != null) wishListItems!!.hashCode() else 0
        result = 31 * result + if (filters != null) filters!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ProductList(currentPage=$currentPage, totalPages=$totalPages, limit=$limit, total=$total, links=$links, products=$products, wishListItems=$wishListItems, filters=$filters)"
    }
}
