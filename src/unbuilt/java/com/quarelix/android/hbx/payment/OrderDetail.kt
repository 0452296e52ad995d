/*
 * Holds the order a payment is for, with its JSON keys set by Gson annotations, and lets it travel
 * between Android components as a Parcelable. The parcel constructor must read the values in
 * exactly the order that writeToParcel writes them.
 */
package com.quarelix.android.hbx.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetail(
    @SerializedName("payment_method")
    var paymentMethod: String,

    @SerializedName("promotionCoupons")
    var promotionCoupon: String,

    @SerializedName("shippingAddress")
    var shippingAddress: ShippingAddress,

    @SerializedName("billingAddress")
    var billingAddress: BillingAddress? = null, // optional

    @SerializedName("items")
    var orderItems: ArrayList<CartOrderItem>,

    @SerializedName("shippingMethod")
    var shippingMethodId: Int,

    @SerializedName("giftMessage")
    var giftMessage: String,

    @SerializedName("note")
    var orderNote: String,

    @SerializedName("extras")
    var extraFields: HashMap<String, String>?,

) : Parcelable {
    /**
     * Rebuilds an order from a parcel by reading values in the same sequence that writeToParcel
     * wrote them. The !! on the strings and on the shipping address throws if the parcel held null
     * there, while the billing address and extras may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ShippingAddress::class.java.classLoader)!!,
        parcel.readParcelable(BillingAddress::class.java.classLoader),
        parcel.readArrayList(CartOrderItem::class.java.classLoader) as ArrayList<CartOrderItem>,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>,
    ) {
    }

    /**
     * This order is a contract with the parcel constructor: any field that is added or moved needs
     * the same change on both sides, or later reads pick up the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(promotionCoupon)
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeParcelable(billingAddress, flags)
        parcel.writeList(orderItems)
        parcel.writeInt(shippingMethodId)
        parcel.writeString(giftMessage)
        parcel.writeString(orderNote)

        parcel.writeMap(extraFields)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild single OrderDetail instances and arrays of them from
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel): OrderDetail {
            return OrderDetail(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetail?> {
            return arrayOfNulls(size)
        }
    }

}
