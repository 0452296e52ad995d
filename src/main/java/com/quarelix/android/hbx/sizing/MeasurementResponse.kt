/*
 * Wraps a list of error messages and an optional SizeMeasurement, filled by Gson from JSON and
 * passed between Android components as a Parcelable. The Parcel constructor must read in the same
 * order writeToParcel writes: the error strings first, then the measurement.
 */
package com.quarelix.android.hbx.sizing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MeasurementResponse(): Serializable, Parcelable {

    @SerializedName("errors") var errors: ArrayList<String> = ArrayList()
    @SerializedName("measurements") var measurements: SizeMeasurement? = null

    constructor(parcel: Parcel) : this() {
        // Fills the list created by the field initializer, so errors is non-null after
        // unparcelling.
        parcel.readStringList(errors)
        measurements = parcel.readParcelable(SizeMeasurement::class.java.classLoader)
    }

    override fun describeContents(): Int  = 0

    fun hasError(): Boolean = errors.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(errors)
        parcel.writeParcelable(measurements, 0)
    }

    companion object CREATOR : Parcelable.Creator<MeasurementResponse> {
        override fun createFromParcel(parcel: Parcel): MeasurementResponse {
            return MeasurementResponse(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementResponse?> = arrayOfNulls(size)
    }
}
