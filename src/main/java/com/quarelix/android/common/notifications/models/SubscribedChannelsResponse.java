/*
 * Response to the subscription query: it holds the fields of BasicNotificationServiceResponse and
 * the channel list read from the JSON key channels.
 */
package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscribedChannelsResponse extends BasicNotificationServiceResponse implements Serializable {

    private static final long serialVersionUID = -7036992867244157536L;

    @SerializedName("channels")
    ArrayList<SubscribedChannel> channels;

    /**
     * Starts with an empty list, so getChannels is not null before any data arrives. Calling
     * setChannels(null) can still make it null.
     */
    public SubscribedChannelsResponse(){
        super();
        channels =  new ArrayList<SubscribedChannel>();
    }

    public ArrayList<SubscribedChannel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<SubscribedChannel> channels) {
        this.channels = channels;
    }
}
