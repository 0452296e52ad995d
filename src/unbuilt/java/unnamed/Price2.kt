/*
 * Serializable price table for Gson, with an optional PriceValue per currency, each field bound to
 * its uppercase JSON key by SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Price2(
    @SerializedName("HKD")
    var hKD: PriceValue? = null,
    @SerializedName("AUD")
    var aUD: PriceValue? = null,
    @SerializedName("TWD")
    var tWD: PriceValue? = null,
    @SerializedName("JPY")
    var jPY: PriceValue? = null,
    @SerializedName("EUR")
    var eUR: PriceValue? = null,
    @SerializedName("GBP")
    var gBP: PriceValue? = null,
    @SerializedName("USD")
    var uSD: PriceValue? = null,
    @SerializedName("CAD")
    var cAD: PriceValue? = null,
    @SerializedName("CNY")
    var cNY: PriceValue? = null,
) : Serializable {
    /**
     * Replaces the generated toString so it prints the name Price, while equals, hashCode and copy
     * still come from the data class.
     */
    override fun toString(): String {
        return "Price(hKD=$hKD, aUD=$aUD, tWD=$tWD, jPY=$jPY, eUR=$eUR, gBP=$gBP, uSD=$uSD, cAD=$cAD, cNY=$cNY)"
    }
}
