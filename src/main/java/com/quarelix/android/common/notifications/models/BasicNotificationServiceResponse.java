package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply of the notification service to a device or subscription update.
 */
public class BasicNotificationServiceResponse implements Serializable {

    private static final long serialVersionUID = -2406152273342514788L;

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
