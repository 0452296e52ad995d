/*
 * Wraps a list of SubscribeCategory entries that Gson writes under the JSON key categories; the
 * setter returns this, so a request can be built in one expression.
 */
package com.quarelix.android.common.recommendation.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscribeRequest implements Serializable {

    private static final long serialVersionUID = -2941513532383889795L;

    public SubscribeRequest() {
        super();
    }

    /**
     * This field is package-private and null until set, and Gson by default omits null fields, so
     * an unset list leaves the key out.
     */
    @SerializedName("categories")
    ArrayList<SubscribeCategory> subscribedCategories;

    public ArrayList<SubscribeCategory> getSubscribedCategories() {
        return subscribedCategories;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the request.
     */
    public SubscribeRequest setSubscribedCategories(ArrayList<SubscribeCategory> subscribedCategories) {
        this.subscribedCategories = subscribedCategories;
        return this;
    }
}
