/*
 * Holds a drop's price as the currency string and an integer price read from the currency and
 * price keys.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropProductPrice implements Serializable {

    private static final long serialVersionUID = 2412593952098106814L;

    @SerializedName("currency")
    protected String productCurrency;

    /**
     * An int, so Gson rejects a fractional JSON price such as 12.5 with a parse error, and a
     * missing price reads as 0.
     */
    @SerializedName("price")
    protected int productPrice;

    public String getProductCurrency() {
        return productCurrency;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }
}
