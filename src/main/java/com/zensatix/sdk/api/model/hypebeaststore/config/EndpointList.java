/*
 * Gson-mapped, serializable holder for three endpoint strings read from the JSON keys
 * autocomplete, brands and search. Each field is public and also has a plain getter and setter,
 * and any key missing from the JSON leaves its field null.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EndpointList implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4404995450013450714L;

    @SerializedName("autocomplete")
    public String autocompleteEndpoint;

    @SerializedName("brands")
    public String brandsEndpoint;

    @SerializedName("search")
    public String searchEndpoint;

    public String getAutocompleteEndpoint() {
        return autocompleteEndpoint;
    }

    public String getBrandsEndpoint() {
        return brandsEndpoint;
    }

    public String getSearchEndpoint() {
        return searchEndpoint;
    }

    public void setAutocompleteEndpoint(String autocompleteEndpoint) {
        this.autocompleteEndpoint = autocompleteEndpoint;
    }

    public void setBrandsEndpoint(String brandsEndpoint) {
        this.brandsEndpoint = brandsEndpoint;
    }

    public void setSearchEndpoint(String searchEndpoint) {
        this.searchEndpoint = searchEndpoint;
    }
}
