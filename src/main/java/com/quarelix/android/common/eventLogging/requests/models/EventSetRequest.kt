/*
 * Collects Event objects into the list serialized under "events", which is the request passed to
 * EventLoggingClient.sendEvents. The two helpers build catalog and product view events stamped
 * with the current time. clearEvents empties the list so the same request object can be refilled.
 */
package com.quarelix.android.common.eventLogging.requests.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class EventSetRequest : Serializable {

    @SerializedName("events")
    var events: ArrayList<Event> = ArrayList()

    /**
     * A helper to easily add an event.
     */
    fun addEvent(event: Event) {
        events.add(event)
    }

    fun addHbxProductListViewEvent(regionCode: String, url: String) {
        var event = Event()
        event.regionCode = regionCode
        event.eventType = Event.EventType.HBX_VIEW_CATALOG
        // The time is taken when the event is added, not when it is sent.
        event.eventTime = Date()
        event.url = url
        events.add(event)
    }

    fun addHbxProductViewEvent(regionCode: String, url: String) {
        val event = Event()
        event.regionCode = regionCode
        event.eventType = Event.EventType.HBX_VIEW_PRODUCT
        event.eventTime = Date()
        event.url = url
        events.add(event)
    }

    /**
     * A helper to easily clear the events.
     */
    fun clearEvents() {
        events.clear()
    }

    companion object
}
