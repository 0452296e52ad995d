/*
 * Gson model for the _links block of a product listing, holding the first, last and self page
 * links plus the offered sorting options.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hypebeaststore.products.SortingOption;
import com.zensatix.sdk.api.model.symfony.LinkContainer;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListLinkSet implements Serializable {

    private static final long serialVersionUID = 2550944294572641051L;

    @SerializedName("first")
    public LinkContainer first;

    @SerializedName("last")
    public LinkContainer last;

    @SerializedName("self")
    public LinkContainer self;

    /**
     * Starts as an empty list, so getSortingOptions is non-null when the object is built with new
     * or parsed without a sorting key. Gson replaces it with the parsed array when the key is
     * present, and an explicit JSON null or setSortingOptions(null) can still make it null.
     */
    @SerializedName("sorting")
    public ArrayList<SortingOption> sortingOptions = new ArrayList<SortingOption>();

    public LinkContainer getFirst() {
        return first;
    }

    public LinkContainer getLast() {
        return last;
    }

    public LinkContainer getSelf() {
        return self;
    }

    public ArrayList<SortingOption> getSortingOptions() {
        return sortingOptions;
    }

    public void setFirst(LinkContainer first) {
        this.first = first;
    }

    public void setLast(LinkContainer last) {
        this.last = last;
    }

    public void setSelf(LinkContainer self) {
        this.self = self;
    }

    public void setSortingOptions(ArrayList<SortingOption> sortingOptions) {
        this.sortingOptions = sortingOptions;
    }
}
