package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One channel of a ChannelSubscriptionRequest: the channel id (SubscribedChannel's uuid) and
 * whether the device is to be subscribed to it.
 */
public class ChannelSubscriptionEntry implements Serializable {

    private static final long serialVersionUID = 4175049364617409391L;

    @SerializedName("id")
    String uuid;

    @SerializedName("isSubscribed")
    boolean isSubscribed;

    public String getUuid() {
        return uuid;
    }

    public ChannelSubscriptionEntry setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public ChannelSubscriptionEntry setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }
}
