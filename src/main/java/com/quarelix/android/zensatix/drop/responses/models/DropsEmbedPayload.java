/*
 * Holds the items array under a list response's _embedded key, each element parsed as a DropData;
 * a missing items key leaves the list null, not empty.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DropsEmbedPayload implements Serializable {

    private static final long serialVersionUID = -7938665268970085402L;

    @SerializedName("items")
    protected ArrayList<DropData> items;

    public ArrayList<DropData> getItems() {
        return items;
    }

    public void setItems(ArrayList<DropData> items) {
        this.items = items;
    }
}
