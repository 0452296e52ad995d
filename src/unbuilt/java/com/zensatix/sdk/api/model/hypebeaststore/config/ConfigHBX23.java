/*
 * Serializable configuration object filled by Gson from JSON, with each field bound to a
 * snake_case key by @SerializedName. Every field has a plain getter and setter with no checks.
 * Keys absent from the JSON leave their field null, including the lists, so callers must check for
 * null before iterating. Setters store the given reference and getters return the same list, so
 * changing a returned list changes this object.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.ReferralApp;
import com.zensatix.sdk.api.model.hypebeaststore.CurrencyRate;
import com.zensatix.sdk.api.model.hypebeaststore.shoppingCart.CheckoutConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigHBX23 implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it stops previously serialized instances
     * from being read back.
     */
    private static final long serialVersionUID = -4533193026883302680L;

    @SerializedName("host")
    protected String host;

    /**
     * A nested data key holding a list of DataSubset entries, separate from the outer data key
     * that ResponseMOH23 maps to this class.
     */
    @SerializedName("data")
    protected ArrayList<DataSubset> dataSubsets;

    /**
     * Template text for product descriptions, stored as the raw string.
     */
    @SerializedName("product_description_html_template")
    protected String productDescriptionHtmlTemplate;

    /**
     * Stored as the unparsed string found under order_status.
     */
    @SerializedName("order_status")
    protected String orderStatusUrl;

    /**
     * Nested object parsed as a CheckoutConfig, which carries the start_checkout value.
     */
    @SerializedName("checkout")
    protected CheckoutConfig checkoutConfig;

    /**
     * Each element of other_apps is parsed as a ReferralApp.
     */
    @SerializedName("other_apps")
    protected ArrayList<ReferralApp> relatedApps;

    /**
     * Each element of the currencies array is parsed as a CurrencyRate, and the list stays null if
     * the key is missing.
     */
    @SerializedName("currencies")
    protected ArrayList<CurrencyRate> currencyRates;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public ArrayList<DataSubset> getDataSubsets() {
        return dataSubsets;
    }

    public void setDataSubsets(ArrayList<DataSubset> dataSubsets) {
        this.dataSubsets = dataSubsets;
    }

    public String getProductDescriptionHtmlTemplate() {
        return productDescriptionHtmlTemplate;
    }

    public void setProductDescriptionHtmlTemplate(String productDescriptionHtmlTemplate) {
        this.productDescriptionHtmlTemplate = productDescriptionHtmlTemplate;
    }

    public String getOrderStatusUrl() {
        return orderStatusUrl;
    }

    public void setOrderStatusUrl(String orderStatusUrl) {
        this.orderStatusUrl = orderStatusUrl;
    }

    public CheckoutConfig getCheckoutConfig() {
        return checkoutConfig;
    }

    public void setCheckoutConfig(CheckoutConfig checkoutConfig) {
        this.checkoutConfig = checkoutConfig;
    }

    public ArrayList<ReferralApp> getRelatedApps() {
        return relatedApps;
    }

    public void setRelatedApps(ArrayList<ReferralApp> relatedApps) {
        this.relatedApps = relatedApps;
    }

    public ArrayList<CurrencyRate> getCurrencyRates() {
        return currencyRates;
    }

    public void setCurrencyRates(ArrayList<CurrencyRate> currencyRates) {
        this.currencyRates = currencyRates;
    }
}
