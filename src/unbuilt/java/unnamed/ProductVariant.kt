/*
 * ProductVariant maps a product variant from JSON through Gson field names. Its stockStatus comes
 * from availability and quantity only when updateStockStatus is called, not on load. Equality and
 * hashing rest on id alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.VariantEmbedded
import com.zensatix.sdk.api.model.symfony.product.Product
import java.io.Serializable

class ProductVariant : Serializable {

    @SerializedName("availableQuantity")
    private var availableQuantity: Int = 0

    @SerializedName("_embedded")
    private var embedded: VariantEmbedded? = null

    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("isAvailable")
    private var isAvailable: Boolean = false

    @SerializedName("on_hold")
    private var onHold: Int = 0

    @SerializedName("object")
    private var product: Product? = null

    @SerializedName("sku")
    private var sku: String? = null

    private var stockStatus: StockStatus? = null

    @SerializedName("update_at")
    private var updateAt: String? = null

    @SerializedName("code")
    private var code = ""

    /**
     * Gson builds this class with its no-arg constructor, so JSON without optionValues leaves this
     * single default pair in place.
     */
    @SerializedName("optionValues")
    var optionValues: List<NameValuePair> = listOf(NameValuePair())
        private set

    @SerializedName("name")
    private var name = ""

    fun getIsAvailable(): Boolean {
        return isAvailable
    }

    /**
     * Availability decides first, then quantity. Available with quantity 1 gives LAST_ONE, 0 gives
     * OUT_OF_STOCK, and 5 or any negative gives NORMAL. Unavailable is always OUT_OF_STOCK. It
     * returns this so calls can chain.
     */
    fun updateStockStatus(): ProductVariant {
        if (this.isAvailable) {
            this.stockStatus = StockStatus.NORMAL
            if (this.availableQuantity == 1) {
                this.stockStatus = StockStatus.LAST_ONE
            } else if (this.availableQuantity == 0) {
                this.stockStatus = StockStatus.OUT_OF_STOCK
            }
        } else {
            this.stockStatus = StockStatus.OUT_OF_STOCK
        }

        return this
    }

    enum class StockStatus {
        OUT_OF_STOCK,
        LAST_ONE,
        NORMAL
    }

    /**
     * Two variants with the same id but different sku or name are equal, and variants still at the
     * default id 0 all equal each other. hashCode uses the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is ProductVariant) return false

        return other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
