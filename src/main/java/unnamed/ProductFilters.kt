/*
 * Holds product filter choices that Gson fills from JSON, with each field read from the key named
 * in its SerializedName annotation. The option lists and strings start as null and stay null when
 * the JSON lacks their key. No accessors are declared, so only Gson or other reflection reads or
 * writes the private fields. The class is Serializable, so Java serialization can write an
 * instance with all its lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption
import java.io.Serializable
import java.util.ArrayList

class ProductFilters : Serializable {
    @SerializedName("sorting")
    private var sortingOptions: ArrayList<FilterOption>? = null

    @SerializedName("mobileCategories")
    private var categories: ArrayList<FilterOption>? = null

    @SerializedName("brands")
    private var brands: ArrayList<FilterOption>? = null

    @SerializedName("prices")
    private var prices: ArrayList<FilterOption>? = null

    @SerializedName("size")
    private var size: ArrayList<FilterOption>? = null

    @SerializedName("color")
    private var color: ArrayList<FilterOption>? = null

    @SerializedName("condition")
    private var condition: ArrayList<FilterOption>? = null

    /**
     * Unlike the fields above, first, last and self hold single strings rather than lists of
     * FilterOption.
     */
    @SerializedName("first")
    private var first: String? = null

    @SerializedName("last")
    private var last: String? = null

    @SerializedName("self")
    private var self: String? = null
}
