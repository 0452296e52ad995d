/*
 * Carries one category's id, display name and subscription flag, mapped to JSON keys by Gson's
 * SerializedName annotations.
 */
package com.quarelix.android.common.recommendation.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableCategory implements Serializable {

    private static final long serialVersionUID = -4768402624557828348L;

    public AvailableCategory() {
        super();
    }

    @SerializedName("categoryId")
    protected String categoryId;

    @SerializedName("displayName")
    protected String displayName;

    /**
     * This is a boxed Boolean, so the flag stays null when the JSON omits the key, unlike the
     * primitive flag in SubscribeCategory.
     */
    @SerializedName("isSubscribed")
    protected Boolean isSubscribed;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the raw wrapper, so unboxing a null result throws NullPointerException.
     */
    public Boolean getSubscribed() {
        return isSubscribed;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }
}
