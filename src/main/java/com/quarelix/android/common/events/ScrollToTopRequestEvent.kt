/*
 * Event asking a screen to scroll back to its top; it can travel as a Parcelable or as a
 * Serializable. Both constructors set the event type after the base constructor has run.
 */
package com.quarelix.android.common.events

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ScrollToTopRequestEvent : BaseEvent, Serializable, Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrollToTopRequestEvent> =
            object : Parcelable.Creator<ScrollToTopRequestEvent> {
                override fun createFromParcel(parcel: Parcel): ScrollToTopRequestEvent {
                    return ScrollToTopRequestEvent(parcel)
                }

                override fun newArray(size: Int): Array<ScrollToTopRequestEvent?> {
                    return arrayOfNulls(size)
                }
            }
        private const val serialVersionUID:Long = 8590012295128381339
    }
    constructor(): super() {
        eventType = EventType.ScrollToTopRequest
    }

    /**
     * The type is assigned after super(parcel), so it holds this event's type whatever the base
     * constructor read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eventType = EventType.ScrollToTopRequest
    }

    override fun describeContents(): Int {
        return 0
    }
}
