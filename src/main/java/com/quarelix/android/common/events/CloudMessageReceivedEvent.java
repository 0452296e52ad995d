/*
 * Event marked as CloudMessageReceived that wraps a NotificationMessage and can be moved through a
 * Parcel or Java serialization. The message goes into the parcel with writeSerializable right
 * after the BaseEvent state. The protected Parcel constructor, reached through CREATOR, reads both
 * back in that order.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarelix.android.common.notifications.models.NotificationMessage;

import java.io.Serializable;

public final class CloudMessageReceivedEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = 6829294901449633956L;

    NotificationMessage notificationMessage = null;

    public CloudMessageReceivedEvent() {
        super();
        eventType = EventType.CloudMessageReceived;
        // Starts with an empty message rather than null, so the getter returns a non-null message
        // until setNotificationMessage replaces it.
        notificationMessage = new NotificationMessage();
    }

    protected CloudMessageReceivedEvent(Parcel in) {
        super(in);
        notificationMessage = (NotificationMessage) in.readSerializable();
    }

    public static final Creator<CloudMessageReceivedEvent> CREATOR = new Creator<CloudMessageReceivedEvent>() {
        @Override
        public CloudMessageReceivedEvent createFromParcel(Parcel in) {
            return new CloudMessageReceivedEvent(in);
        }

        @Override
        public CloudMessageReceivedEvent[] newArray(int size) {
            return new CloudMessageReceivedEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Defers to BaseEvent for the content flags.
        return super.describeContents();
    }

    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null message is written as null and read back as null.
        dest.writeSerializable(this.notificationMessage);
    }
}
