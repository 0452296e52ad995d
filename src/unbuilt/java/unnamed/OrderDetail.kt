/*
 * Holds an order payload that Gson maps through the SerializedName keys and that Android passes
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * nine fields in the same order. Android finds CREATOR by name, and CREATOR rebuilds each instance
 * through that constructor.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetail(

    @SerializedName("payment_method")
    private var paymentMethod: String? = "",

    @SerializedName("promotionCoupons")
    private var promotionCoupon: String? = "",

    @SerializedName("shippingAddress")
    private var shippingAddress: ShippingAddress? = null,

    @SerializedName("billingAddress")
    private var billingAddress: BillingAddress? = null,

    @SerializedName("items")
    private var orderItems: ArrayList<CartOrderItem> = arrayListOf(),

    @SerializedName("shippingMethod")
    private var shippingMethodId: Int = 0,

    @SerializedName("giftMessage")
    private var giftMessage: String? = "",

    @SerializedName("note")
    private var orderNote: String? = "",

    @SerializedName("extras")
    private var extraFields: HashMap<String, String>? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, so changing either side alone
     * shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable(ShippingAddress::class.java.classLoader),
        source.readParcelable(BillingAddress::class.java.classLoader),
        source.readArrayList(CartOrderItem::class.java.classLoader) as ArrayList<CartOrderItem>,
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readHashMap(HashMap::class.java.classLoader)  as? HashMap<String, String>,
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        dest.writeString(promotionCoupon)
        dest.writeParcelable(shippingAddress, flags)
        dest.writeParcelable(billingAddress, flags)
        // written in the format that readArrayList expects
        dest.writeList(orderItems)
        dest.writeInt(shippingMethodId)
        dest.writeString(giftMessage)
        dest.writeString(orderNote)
        dest.writeMap(extraFields)

    }

    companion object {
        /**
         * JvmField turns CREATOR into the static field that Parcelable looks up.
         */
        @JvmField
        val CREATOR = OrderDetailCreator()
    }

    class OrderDetailCreator : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(source: Parcel): OrderDetail {
            return OrderDetail(source)
        }
        /**
         * Array slots start as null and the caller fills them.
         */
        override fun newArray(size: Int): Array<out OrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
