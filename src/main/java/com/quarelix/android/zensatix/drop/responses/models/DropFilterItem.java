/*
 * One name and value pair from a filter list, read by Gson from the name and value keys; either
 * stays null when its key is missing.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropFilterItem implements Serializable {

    private static final long serialVersionUID = 3600730221869637495L;

    @SerializedName("name")
    private String filterName;

    public String getFilterName() {
        return filterName;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * Declared after the accessors, but Gson binds by the annotation on the field, not by its
     * position in the class.
     */
    @SerializedName("value")
    private String filterValue;
}
