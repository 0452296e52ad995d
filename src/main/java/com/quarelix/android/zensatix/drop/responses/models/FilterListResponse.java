/*
 * Holds the brand and category filter lists from the brands and categories keys, each entry a
 * DropFilterItem name and value pair; either list is null when its key is missing.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterListResponse implements Serializable {

    /**
     * Returns the stored list, not a copy, so edits by the caller change this response.
     */
    public ArrayList<DropFilterItem> getBrandsList() {
        return brandsList;
    }

    public ArrayList<DropFilterItem> getCategoriesList() {
        return categoriesList;
    }

    public void setBrandsList(ArrayList<DropFilterItem> brandsList) {
        this.brandsList = brandsList;
    }

    public void setCategoriesList(ArrayList<DropFilterItem> categoriesList) {
        this.categoriesList = categoriesList;
    }

    private static final long serialVersionUID = -5934235475568535084L;

    @SerializedName("brands")
    private ArrayList<DropFilterItem> brandsList;

    @SerializedName("categories")
    private ArrayList<DropFilterItem> categoriesList;
}
