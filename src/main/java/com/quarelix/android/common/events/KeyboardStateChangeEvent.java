/*
 * Event marked as KeyboardStateChanged that carries a KeyboardChange value and can be sent through
 * a Parcel or Java serialization. The value is parceled as its index() int after the BaseEvent
 * state and rebuilt with KeyboardChange.fromIndex, so those two methods must map each value to the
 * same int and back.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class KeyboardStateChangeEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = 2224902048152071481L;


    KeyboardChange keyboardChange;

    public KeyboardStateChangeEvent() {
        super();
        eventType = EventType.KeyboardStateChanged;
        keyboardChange = KeyboardChange.Hide;
    }

    protected KeyboardStateChangeEvent(Parcel in) {
        super(in);
        // Unlike the default constructor, this path does not set eventType and leaves it to
        // super(in).
        keyboardChange = KeyboardChange.fromIndex(in.readInt());
    }

    public static final Creator<KeyboardStateChangeEvent> CREATOR = new Creator<KeyboardStateChangeEvent>() {
        @Override
        public KeyboardStateChangeEvent createFromParcel(Parcel in) {
            return new KeyboardStateChangeEvent(in);
        }

        @Override
        public KeyboardStateChangeEvent[] newArray(int size) {
            return new KeyboardStateChangeEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public KeyboardChange getKeyboardChange() {
        return keyboardChange;
    }

    public void setKeyboardChange(KeyboardChange keyboardChange) {
        this.keyboardChange = keyboardChange;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Throws NullPointerException if keyboardChange was set to null, so it must be non-null
        // whenever the event is parceled.
        dest.writeInt(keyboardChange.index());
    }
}
