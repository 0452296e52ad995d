/*
 * Extends GeneralResponse with one boolean read from the JSON key subscriptionInitialized.
 */
package com.quarelix.android.common.recommendation.responses.models;

import com.quarelix.android.common.eventLogging.response.models.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterResponse extends GeneralResponse implements Serializable {

    private static final long serialVersionUID = -4792817412985264511L;

    /**
     * This is a primitive, so it reads false when the key is absent from the response.
     */
    @SerializedName("subscriptionInitialized")
    boolean subscriptionInitialized;

    public boolean isSubscriptionInitialized() {
        return subscriptionInitialized;
    }

    public void setSubscriptionInitialized(boolean subscriptionInitialized) {
        this.subscriptionInitialized = subscriptionInitialized;
    }

}
