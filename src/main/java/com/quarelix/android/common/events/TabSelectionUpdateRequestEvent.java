/*
 * Event marked as TabSelectionUpdateRequestEvent that carries the index of the tab to select, and
 * can be sent through a Parcel or Java serialization. The index is written as an int after the
 * BaseEvent state and read back in that order.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Use this to signal the
 * Device Tabbed Layout that we want to switch to the specified tab
 */
public class TabSelectionUpdateRequestEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -1503258965026580019L;


    /**
     * The class does not check the index against any tab count. It is 0 when the no-argument
     * constructor is used, by the int default.
     */
    protected int selectedTabIdx;

    public TabSelectionUpdateRequestEvent() {
        super();
        eventType = EventType.TabSelectionUpdateRequestEvent;
    }

    public TabSelectionUpdateRequestEvent(int selectedTabIdx) {
        super();
        eventType = EventType.TabSelectionUpdateRequestEvent;
        this.selectedTabIdx = selectedTabIdx;
    }

    public TabSelectionUpdateRequestEvent(Parcel in) {
        super(in);
        // Reads the index right after the base fields, mirroring writeToParcel; eventType is left
        // to super(in).
        selectedTabIdx = in.readInt();
    }

    public static final Creator<TabSelectionUpdateRequestEvent> CREATOR = new Creator<TabSelectionUpdateRequestEvent>() {
        @Override
        public TabSelectionUpdateRequestEvent createFromParcel(Parcel in) {
            return new TabSelectionUpdateRequestEvent(in);
        }

        @Override
        public TabSelectionUpdateRequestEvent[] newArray(int size) {
            return new TabSelectionUpdateRequestEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public int getSelectedTabIdx() {
        return selectedTabIdx;
    }

    public void setSelectedTabIdx(int selectedTabIdx) {
        this.selectedTabIdx = selectedTabIdx;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must remain the only field written after the super call, or the reader's single readInt
        // goes out of step.
        dest.writeInt(selectedTabIdx);
    }
}
