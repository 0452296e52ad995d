/*
 * Top of the drops list response: JSON such as {"drops":{"page":1,"_embedded":{"items":[...]}}}
 * parses into DropsObject, then DropsEmbedPayload, then a list of DropData.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropsResponse implements Serializable {

    private static final long serialVersionUID = -4427092294917009833L;

    @SerializedName("drops")
    protected DropsObject dropsObject;

    public DropsObject getDropsObject() {
        return dropsObject;
    }

    public void setDropsObject(DropsObject dropsObject) {
        this.dropsObject = dropsObject;
    }
}
