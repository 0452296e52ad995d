/*
 * Request body for the subscription update call, which Gson writes as a JSON object holding one
 * channels array of subscription entries.
 */
package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelSubscriptionRequest implements Serializable {

    private static final long serialVersionUID = -9166010619299125873L;

    //This what is submitted to the server
    @SerializedName("channels")
    ArrayList<ChannelSubscriptionEntry> channels;

    /**
     * Returns the held list itself, which stays null until setChannels is called.
     */
    public ArrayList<ChannelSubscriptionEntry> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<ChannelSubscriptionEntry> channels) {
        this.channels = channels;
    }
}
