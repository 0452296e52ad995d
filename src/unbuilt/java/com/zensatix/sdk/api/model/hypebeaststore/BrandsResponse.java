/*
 * Gson model for a brands payload that holds two Taxonomy lists, one under allBrands and one under
 * brands, on top of whatever the Alternative base class carries. The getters return the stored
 * lists themselves, so callers share them and can change them.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.Taxonomy;

import java.util.ArrayList;

public class BrandsResponse extends Alternative {

    private static final long serialVersionUID = -1705868931329640717L;

    @SerializedName("allBrands")
    public ArrayList<Taxonomy> allBrands;

    @SerializedName("brands")
    public ArrayList<Taxonomy> brands;

    public ArrayList<Taxonomy> getAllBrands() {
        return allBrands;
    }

    public ArrayList<Taxonomy> getBrands() {
        return brands;
    }

    public void setAllBrands(ArrayList<Taxonomy> allBrands) {
        this.allBrands = allBrands;
    }

    public void setBrands(ArrayList<Taxonomy> brands) {
        this.brands = brands;
    }
}
