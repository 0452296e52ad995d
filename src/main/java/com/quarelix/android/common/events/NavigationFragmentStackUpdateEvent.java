/*
 * Event marked as NavigationFragmentStackUpdate that carries a page title and can be sent through
 * a Parcel or Java serialization. The title is written as a string after the BaseEvent state, and
 * the Parcel constructor, reached through CREATOR, reads it back in the same order.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class NavigationFragmentStackUpdateEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -5184546404963035594L;

    String pageTitle;

    public NavigationFragmentStackUpdateEvent() {
        super();
        eventType = EventType.NavigationFragmentStackUpdate;
        // The title is empty by default. The String constructor accepts null, and writeString and
        // readString carry a null title through the parcel unchanged.
        pageTitle = "";
    }


    protected NavigationFragmentStackUpdateEvent(Parcel in) {
        super(in);
        // Resets the event type after reading the base state, so copies rebuilt from a parcel are
        // of this type.
        eventType = EventType.NavigationFragmentStackUpdate;
        pageTitle = in.readString();
    }

    public NavigationFragmentStackUpdateEvent(String pageTitle) {
        super();
        eventType = EventType.NavigationFragmentStackUpdate;
        this.pageTitle = pageTitle;
    }

    public static final Creator<NavigationFragmentStackUpdateEvent> CREATOR = new Creator<NavigationFragmentStackUpdateEvent>() {
        @Override
        public NavigationFragmentStackUpdateEvent createFromParcel(Parcel in) {
            return new NavigationFragmentStackUpdateEvent(in);
        }

        @Override
        public NavigationFragmentStackUpdateEvent[] newArray(int size) {
            return new NavigationFragmentStackUpdateEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pageTitle);
    }
}
