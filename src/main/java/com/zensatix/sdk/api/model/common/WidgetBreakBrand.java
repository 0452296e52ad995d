/*
 * Gson model of a brand widget break: the "items" array read as a list of BrandItems. The list is
 * null when the key is absent.
 */
package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WidgetBreakBrand implements Serializable {
    @SerializedName("items")
    public List<BrandItems> items;

    public List<BrandItems> getItems() {
        return items;
    }

    public void setItems(List<BrandItems> items) {
        this.items = items;
    }

}
