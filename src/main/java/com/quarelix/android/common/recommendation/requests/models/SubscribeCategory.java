/*
 * Pairs a category id with the wanted subscription state for one entry of a subscribe request
 * body, which Gson serializes under the keys categoryId and isSubscribed.
 */
package com.quarelix.android.common.recommendation.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscribeCategory implements Serializable {

    private static final long serialVersionUID = -7575897593753331029L;

    @SerializedName("categoryId")
    protected String categoryId;

    /**
     * This is a primitive, so a missing key deserializes as false.
     */
    @SerializedName("isSubscribed")
    protected boolean subscribed;

    public String getCategoryId() {
        return categoryId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

}
