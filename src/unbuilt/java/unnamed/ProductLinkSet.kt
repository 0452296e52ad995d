/*
 * Holds a product's link groups, read by Gson, whose SerializedName annotations map JSON keys such
 * as group_products onto private fields. Getters expose self, relatedProducts and groupProducts,
 * while sizeAndFit shows up only through equals, hashCode and toString. Equality and hashing cover
 * all four fields, and two null links count as equal.
 */
package unnamed

import com.zensatix.sdk.api.model.symfony.ProductGroupContainer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ProductLinkSet : Serializable {


    @SerializedName("self")
    private var self: ProductLink? = null

    @SerializedName("sizeAndFit")
    private var sizeAndFit: ProductLink? = null

    @SerializedName("relatedProducts")
    private var relatedProducts: ProductLink? = null

    /**
     * Starts as an empty list; the getter hands out this same list, so changes made by callers
     * alter this object.
     */
    @SerializedName("group_products")
    private var groupProducts: ArrayList<ProductGroupContainer> = ArrayList()

    fun getGroupProducts(): ArrayList<ProductGroupContainer> {
        return groupProducts
    }

    fun getRelatedProducts(): ProductLink? {
        return relatedProducts
    }

    fun getSelf(): ProductLink? {
        return self
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductLinkSet) {
            return false
        }
        if (self != other.self) {
            return false
        }
        if (sizeAndFit != other.sizeAndFit) {
            return false
        }
        if (relatedProducts != other.relatedProducts) {
            return false
        }
        if (groupProducts != other.groupProducts) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null link hashes as 0; with every link null and the list empty this gives ((0·31 +
        // 0)·31 + 0)·31 + 1 = 1, since an empty list hashes to 1.
        val result = (self?.hashCode() ?: 0) * 31
        val result2 = (result + (sizeAndFit?.hashCode() ?: 0)) * 31
        val result3 = (result2 + (relatedProducts?.hashCode() ?: 0)) * 31
        return result3 + groupProducts.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ProductLinkSet(self=")
        sb.append((self))
        sb.append(", sizeAndFit=")
        sb.append((sizeAndFit))
        sb.append(", relatedProducts=")
        sb.append((relatedProducts))
        sb.append(", groupProducts=")
        sb.append((groupProducts))
        sb.append(')')
        return sb.toString()

    }

    companion object {
        /**
         * Java serialization checks this value when reading, so changing it breaks the reading of
         * instances written earlier.
         */
        private const val serialVersionUID = 2483925024838135754L
    }
}
