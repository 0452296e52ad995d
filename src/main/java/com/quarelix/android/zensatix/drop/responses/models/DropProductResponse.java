/*
 * Unwraps a response whose drop key holds a single DropProduct; the product is null when that key
 * is absent.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropProductResponse implements Serializable {

    private static final long serialVersionUID = -8030624578614991530L;

    @SerializedName("drop")
    protected DropProduct product;

    public DropProduct getProduct() {
        return product;
    }

    public void setProduct(DropProduct product) {
        this.product = product;
    }
}
