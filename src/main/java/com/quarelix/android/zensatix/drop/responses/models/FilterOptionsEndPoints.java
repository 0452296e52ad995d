/*
 * Keeps the filter_options string from the home page endpoints object as a raw String rather than
 * a link type, null when the key is missing.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterOptionsEndPoints implements Serializable {

    private static final long serialVersionUID = 2570830154410312658L;

    @SerializedName("filter_options")
    private String filterOptionsLink;

    public String getFilterOptionsLink() {
        return filterOptionsLink;
    }

    public void setFilterOptionsLink(String filterOptionsLink) {
        this.filterOptionsLink = filterOptionsLink;
    }
}
