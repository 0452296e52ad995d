/*
 * Holds a billing address as nine nullable strings that Gson fills from the JSON keys in the
 * annotations, and that Android can pass between components in a Parcel. Writing and reading
 * depend on position only: writeToParcel emits the fields from first name to email, and the
 * CREATOR companion rebuilds the object by reading the same nine strings in the same order into
 * the constructor.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Billing address data
 */
data class BillingAddress(
    /**
     * First name
     */
    @SerializedName("firstName") private val firstName: String? = "",
    /**
     * Last name
     */
    @SerializedName("lastName") private val lastName: String? = "",
    /**
     * Country short code
     */
    @SerializedName("country") private val countryShortCode: String? = "",
    /**
     * Province
     */
    @SerializedName("province") private val province: String? = "",
    /**
     * City
     */
    @SerializedName("city") private val city: String? = "",
    /**
     * Postal Code
     */
    @SerializedName("postcode") private val postalCode: String? = "",
    /**
     * Street
     */
    @SerializedName("street") private val street: String? = "",
    /**
     * Phone number
     */
    @SerializedName("phoneNumber") private val phoneNumber: String? = "",
    /**
     * Email
     */
    @SerializedName("email") private val email: String? = ""
) : Parcelable {
    /**
     * A parcel carries no field names, so adding, removing or reordering a write here needs the
     * same change in createFromParcel, or every later field shifts into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(countryShortCode)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(street)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BillingAddress> {
        /**
         * Each readString fills the next constructor parameter, matching the write order above. A
         * field written as null reads back as null, not as the empty-string default.
         */
        override fun createFromParcel(source: Parcel) =
            with(source) {
                BillingAddress(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<BillingAddress>(size)
    }
}
