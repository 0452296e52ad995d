/*
 * Event marked as SearchButtonVisibilityChangeRequest that asks for the search button to be shown
 * or hidden, and can be sent through a Parcel or Java serialization. In the parcel the flag
 * follows the BaseEvent state as a single byte, 1 for visible and 0 for hidden.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SearchButtonVisibilityChangeRequestEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -8220568834805267131L;


    boolean isVisible;

    public SearchButtonVisibilityChangeRequestEvent() {
        super();
        eventType = EventType.SearchButtonVisibilityChangeRequest;
        // Visible by default, so a request built without an argument asks to show the button.
        isVisible = true;
    }

    public SearchButtonVisibilityChangeRequestEvent(Parcel in) {
        super(in);
        // Any non-zero byte reads as true, and the writer only produces 1 or 0.
        isVisible = in.readByte() != 0;
    }

    public static final Creator<SearchButtonVisibilityChangeRequestEvent> CREATOR = new Creator<SearchButtonVisibilityChangeRequestEvent>() {
        @Override
        public SearchButtonVisibilityChangeRequestEvent createFromParcel(Parcel in) {
            return new SearchButtonVisibilityChangeRequestEvent(in);
        }

        @Override
        public SearchButtonVisibilityChangeRequestEvent[] newArray(int size) {
            return new SearchButtonVisibilityChangeRequestEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Also sets the event type, which the Parcel constructor leaves to super(in).
     */
    public SearchButtonVisibilityChangeRequestEvent(boolean isVisible) {
        super();
        eventType = EventType.SearchButtonVisibilityChangeRequest;
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isVisible ? 1 : 0));
    }
}
