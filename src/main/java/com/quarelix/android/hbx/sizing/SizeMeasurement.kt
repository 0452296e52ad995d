/*
 * Holds an id and six body measurements, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes id as an int, then chest, shoulder, waist,
 * outsideLeg, weight and height as doubles. The Parcel constructor must read them back in that
 * exact order, or values land in the wrong fields.
 */
package com.quarelix.android.hbx.sizing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SizeMeasurement(): Serializable , Parcelable {

    @SerializedName("id") var id = 0
    @SerializedName("chest") var chest = 0.0
    @SerializedName("shoulder") var shoulder = 0.0
    @SerializedName("waist") var waist = 0.0
    @SerializedName("outside_leg") var outsideLeg = 0.0
    @SerializedName("weight") var weight = 0.0
    @SerializedName("height") var height = 0.0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        chest = parcel.readDouble()
        shoulder = parcel.readDouble()
        waist = parcel.readDouble()
        outsideLeg = parcel.readDouble()
        weight = parcel.readDouble()
        height = parcel.readDouble()
    }

    override fun describeContents(): Int  = 0

    /**
     * True only when all seven values are zero, as on an instance from the no-argument
     * constructor; a set with just height 180.0 is not new.
     */
    fun isNew(): Boolean = (id == 0 && chest ==0.0 && shoulder == 0.0 && waist == 0.0 && height == 0.0 && weight == 0.0 && outsideLeg == 0.0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(chest)
        parcel.writeDouble(shoulder)
        parcel.writeDouble(waist)
        parcel.writeDouble(outsideLeg)
        parcel.writeDouble(weight)
        parcel.writeDouble(height)
    }

    companion object CREATOR : Parcelable.Creator<SizeMeasurement> {
        override fun createFromParcel(parcel: Parcel): SizeMeasurement {
            return SizeMeasurement(parcel)
        }



        override fun newArray(size: Int): Array<SizeMeasurement?> = arrayOfNulls(size)
    }
}
