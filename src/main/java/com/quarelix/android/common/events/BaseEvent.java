/*
 * Carries an EventType both through Java serialization and as a Parcelable. In a parcel only the
 * enum's name is written, and the Parcel constructor rebuilds the type from it with valueOf.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An app-wide event; subclasses set their {@link EventType} and add their payload.
 */
public class BaseEvent implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    protected EventType eventType = null;

    public BaseEvent() {
    }

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Reads exactly the one string writeToParcel writes, so the two must stay in step; a name that
     * is not an EventType constant makes valueOf throw.
     */
    public BaseEvent(Parcel in) {
        String name = in.readString();
        eventType = name == null ? null : EventType.valueOf(name);
    }

    public static final Creator<BaseEvent> CREATOR = new Creator<BaseEvent>() {
        @Override
        public BaseEvent createFromParcel(Parcel in) {
            return new BaseEvent(in);
        }

        @Override
        public BaseEvent[] newArray(int size) {
            return new BaseEvent[size];
        }
    };

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as a null string, which the Parcel constructor turns back into
        // null.
        dest.writeString(eventType == null ? null : eventType.name());
    }
}
