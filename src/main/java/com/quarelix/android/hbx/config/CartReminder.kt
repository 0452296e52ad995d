package com.quarelix.android.hbx.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Class representing the different values of the cart reminder
 *
 * The value of enabled defines if reminder is enabled or not
 * The value of promptWaitTimeInSec is the wait time in seconds for the reminder prompt
 * reminderTitle and reminderBody are the title and body of the reminder
 */

data class CartReminder (
    @SerializedName("enabled") var enabled : Boolean = false,
    @SerializedName("prompt_wait_time") var promptWaitTimeInSec: Int = 3600,
    @SerializedName("reminder_title") var reminderTitle: String = "",
    @SerializedName("reminder_body") var reminderBody:String = "") : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, or fields receive each other's values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // enabled is sent as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(promptWaitTimeInSec)
        parcel.writeString(reminderTitle)
        parcel.writeString(reminderBody)
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartReminder> {
        override fun createFromParcel(parcel: Parcel): CartReminder {
            return CartReminder(parcel)
        }

        override fun newArray(size: Int): Array<CartReminder?> {
            return arrayOfNulls(size)
        }
    }
}
