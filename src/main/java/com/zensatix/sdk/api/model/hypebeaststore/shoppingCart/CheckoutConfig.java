/*
 * Serializable holder, filled by Gson, whose only value is the start_checkout string.
 */
package com.zensatix.sdk.api.model.hypebeaststore.shoppingCart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutConfig implements Serializable {

    private static final long serialVersionUID = -343747868429607418L;

    /**
     * Read from the JSON key start_checkout, and stays null when that key is absent.
     */
    @SerializedName("start_checkout")
    protected String checkoutStartPage;

    public String getCheckoutStartPage() {
        return checkoutStartPage;
    }

    public void setCheckoutStartPage(String checkoutStartPage) {
        this.checkoutStartPage = checkoutStartPage;
    }
}
