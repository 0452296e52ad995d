/*
 * Event marked as DeviceOrientationChanged that carries a single int orientation value and can be
 * sent through a Parcel or Java serialization. writeToParcel appends the int after the BaseEvent
 * state, and the Parcel constructor reads it back in that order.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Use this to signal device orientation change
 */
public final class DeviceOrientationChangeEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = 2594561115753638423L;


    protected int newOrientation;

    public DeviceOrientationChangeEvent() {
        super();
        eventType = EventType.DeviceOrientationChanged;
        // The value is 0 when no orientation is given, and the class applies no range check to it.
        newOrientation = 0;
    }

    public DeviceOrientationChangeEvent(int newOrientation) {
        super();
        eventType = EventType.DeviceOrientationChanged;
        this.newOrientation = newOrientation;
    }


    protected DeviceOrientationChangeEvent(Parcel in) {
        super(in);
        // Sets the event type again after the base state is read, so a parceled copy carries
        // DeviceOrientationChanged whatever the base constructor restored.
        eventType = EventType.DeviceOrientationChanged;
        newOrientation = in.readInt();
    }

    public static final Creator<DeviceOrientationChangeEvent> CREATOR = new Creator<DeviceOrientationChangeEvent>() {
        @Override
        public DeviceOrientationChangeEvent createFromParcel(Parcel in) {
            return new DeviceOrientationChangeEvent(in);
        }

        @Override
        public DeviceOrientationChangeEvent[] newArray(int size) {
            return new DeviceOrientationChangeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public int getNewOrientation() {
        return newOrientation;
    }

    public void setNewOrientation(int newOrientation) {
        this.newOrientation = newOrientation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write, to match the single readInt after super(in).
        dest.writeInt(newOrientation);
    }
}
