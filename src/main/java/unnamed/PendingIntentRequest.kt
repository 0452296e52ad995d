/*
 * Carries a launch request for an IntentSender across a Parcel: the sender, an optional fill-in
 * intent, a request code and flags. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them. The CREATOR companion rebuilds instances through that constructor.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
internal class PendingIntentRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val requestCode: Int,
    val flags: Int
) : Parcelable {

    /**
     * The sender is required, so a null read fails through !!. The intent may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(IntentSender::class.java.classLoader)!!,
        parcel.readParcelable(Intent::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        // this.flags is the stored request field. The bare flags is the parcel write-flag argument
        // passed to the nested writes above.
        dest.writeInt(this.flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingIntentRequest> {
        override fun createFromParcel(inParcel: Parcel): PendingIntentRequest {
            return PendingIntentRequest(inParcel)
        }

        override fun newArray(size: Int): Array<PendingIntentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
