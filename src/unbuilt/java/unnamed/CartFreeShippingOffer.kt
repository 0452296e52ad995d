/*
 * Holds a cart offer for free shipping, with each field bound by @SerializedName to the JSON key
 * of the same name, and all fields nullable with null defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Because it is a CartOffer subtype, it can stand wherever a CartOffer is expected; eligibility
 * and quotas are carried as given and not computed here.
 */
data class CartFreeShippingOffer(
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("eligible") val eligible: Boolean? = null,
    @SerializedName("eligibleAmount") val eligibleAmount: Money? = null,
    @SerializedName("minimumAmountForFreeShipping") val minimumAmountForFreeShipping: Money? = null,
    @SerializedName("vipFreeShippingTotalQuota") val vipFreeShippingTotalQuota: Int? = null,
    @SerializedName("vipFreeShippingRemainingQuota") val vipFreeShippingRemainingQuota: Int? = null
) : CartOffer()
