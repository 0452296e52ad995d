/*
 * Event marked as VideoFullScreenModeUpdateEvent that says whether video is in full-screen mode,
 * and can be sent through a Parcel or Java serialization. In the parcel the flag follows the
 * BaseEvent state as an int, 1 for full screen and 0 otherwise.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoFullScreenModeUpdateEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -6117372286187406411L;

    boolean isFullScreen = false;

    public VideoFullScreenModeUpdateEvent() {
        super();
        eventType = EventType.VideoFullScreenModeUpdateEvent;
    }

    public VideoFullScreenModeUpdateEvent(Parcel in) {
        super(in);
        // Any positive int reads as true, and zero or a negative value reads as false;
        // writeToParcel only writes 1 or 0. The field initializer runs after super(in) but before
        // this assignment, so the value read here wins.
        isFullScreen = in.readInt() > 0;
    }

    public VideoFullScreenModeUpdateEvent(boolean isFullScreen) {
        super();
        eventType = EventType.VideoFullScreenModeUpdateEvent;
        this.isFullScreen = isFullScreen;
    }

    public static final Creator<VideoFullScreenModeUpdateEvent> CREATOR = new Creator<VideoFullScreenModeUpdateEvent>() {
        @Override
        public VideoFullScreenModeUpdateEvent createFromParcel(Parcel in) {
            return new VideoFullScreenModeUpdateEvent(in);
        }

        @Override
        public VideoFullScreenModeUpdateEvent[] newArray(int size) {
            return new VideoFullScreenModeUpdateEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isFullScreen ? 1 : 0);
    }
}
