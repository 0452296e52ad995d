/*
 * One channel entry inside SubscribedChannelsResponse, filled by Gson from the JSON keys named in
 * the annotations and exposed through plain getters and setters. Keys missing from the JSON leave
 * their fields at the Java defaults.
 */
package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscribedChannel implements Serializable {

    private static final long serialVersionUID = -7510502937468804282L;


    // This is what is received from the server
    @SerializedName("channelName")
    String channelName;

    @SerializedName("defaultOptIn")
    boolean defaultOptIn;

    /**
     * The JSON key id is stored in the field uuid, so Java code uses getUuid and setUuid while the
     * wire name stays id.
     */
    @SerializedName("id")
    String uuid;

    /**
     * A missing boolean key leaves these flags false, and a missing relativeOrder leaves 0.
     */
    @SerializedName("isSubscribed")
    boolean isSubscribed;

    /**
     * Kept as the raw string received, because nothing in this class parses it.
     */
    @SerializedName("metaData")
    String metaData;

    @SerializedName("needDeviceMatching")
    boolean needDeviceMatching;

    @SerializedName("regionName")
    String regionName;

    /**
     * Stored as received, because this class never sorts by it.
     */
    @SerializedName("relativeOrder")
    int relativeOrder;

    @SerializedName("systemName")
    String systemName;


    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isDefaultOptIn() {
        return defaultOptIn;
    }

    public void setDefaultOptIn(boolean defaultOptIn) {
        this.defaultOptIn = defaultOptIn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public boolean isNeedDeviceMatching() {
        return needDeviceMatching;
    }

    public void setNeedDeviceMatching(boolean needDeviceMatching) {
        this.needDeviceMatching = needDeviceMatching;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRelativeOrder() {
        return relativeOrder;
    }

    public void setRelativeOrder(int relativeOrder) {
        this.relativeOrder = relativeOrder;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
