/*
 * Gson model of a product widget break: the "items" array read as a list of ProductItems. The list
 * is null when the key is absent.
 */
package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WidgetBreakProduct implements Serializable {
    @SerializedName("items")
    public List<ProductItems> items;

    public List<ProductItems> getItems() {
        return items;
    }

    public void setItems(List<ProductItems> items) {
        this.items = items;
    }

}
