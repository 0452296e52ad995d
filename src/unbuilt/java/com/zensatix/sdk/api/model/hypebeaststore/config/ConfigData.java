/*
 * Gson model of the store's app configuration: host, checkout settings, currency rates, data
 * subsets, two named endpoint lists, a sitemap, a product description HTML template, an order
 * status URL, related apps and a privacy alert. Eight fields are public, while hbxPro, endpoints,
 * moreHbx and sitemap are private and reached only through accessors. getEndpointByName and
 * getMoreHbxByName scan the endpoints and moreHbx lists for the first entry whose name matches
 * exactly. MobileConfigResponse extends this class with alias accessors.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.common.ReferralApp;
import com.zensatix.sdk.api.model.hbeditorial.PrivacyAlert;
import com.zensatix.sdk.api.model.hypebeaststore.CurrencyRate;

import java.util.ArrayList;

import unnamed.CheckoutConfig;
import unnamed.Endpoint;
import unnamed.Sitemap;

public class ConfigData extends Alternative {

    private static final long serialVersionUID = -4533193026883302680L;

    @SerializedName("checkout")
    public CheckoutConfig checkoutConfig;

    @SerializedName("hbx_pro")
    private HbxPro hbxPro;

    @SerializedName("data")
    public ArrayList<DataSubset> dataSubsets;

    @SerializedName("host")
    public String host;

    @SerializedName("currencies")
    public ArrayList<CurrencyRate> currencyRates;

    @SerializedName("endpoints")
    private ArrayList<Endpoint> endpoints;

    @SerializedName("more_hbx")
    private ArrayList<Endpoint> moreHbx;

    /**
     * Pre-filled with a new Sitemap, so getSitemap returns an object even when site_map is absent
     * from the JSON. An explicit null value in the JSON or setSitemap(null) still clears it.
     */
    @SerializedName("site_map")
    private Sitemap sitemap = new Sitemap();

    @SerializedName("product_description_html_template")
    public String productDescriptionHtmlTemplate;

    /**
     * URL string read from order_status and stored exactly as given.
     */
    @SerializedName("order_status")
    public String orderStatusUrl;

    @SerializedName("other_apps")
    public ArrayList<ReferralApp> relatedApps;

    @SerializedName("privacy_alert")
    public PrivacyAlert privacyAlert;

    /**
     * Returns the checkout config model.
     *
     * @return the checkout config model.
     */
    public CheckoutConfig getCheckoutConfig() {
        return checkoutConfig;
    }

    /**
     * Returns the currency rate list.
     *
     * @return the currency rate list.
     */
    public ArrayList<CurrencyRate> getCurrencyRates() {
        return currencyRates;
    }

    /**
     * Returns the data subsets.
     *
     * @return the data subsets.
     */
    public ArrayList<DataSubset> getDataSubsets() {
        return dataSubsets;
    }

    /**
     * Linear scan that returns the first endpoint whose name equals the argument exactly
     * (case-sensitive), or null if none matches; with names [a, b, a] and the argument a, it
     * returns the first a. Throws NullPointerException if endpoints was never set, or if getName
     * returns null for an entry scanned before a match.
     */
    public Endpoint getEndpointByName(String name) {
        Endpoint result = null;

        for (Endpoint e : this.endpoints) {
            if (e.getName().equals(name)) {
                result = e;
                break;
            }
        }

        return result;
    }

    public ArrayList<Endpoint> getEndpoints() {
        return endpoints;
    }

    public HbxPro getHbxPro() {
        return hbxPro;
    }

    /**
     * Also backs MobileConfigResponse.getDomain.
     */
    public String getHost() {
        return host;
    }

    public ArrayList<Endpoint> getMoreHbx() {
        return moreHbx;
    }

    /**
     * Applies the same first-match rule as getEndpointByName to moreHbx, which is read from
     * more_hbx. Returns null when no name matches and throws NullPointerException when moreHbx is
     * null.
     */
    public Endpoint getMoreHbxByName(String name) {
        Endpoint result = null;

        for (Endpoint e : moreHbx) {
            if (e.getName().equals(name)) {
                result = e;
                break;
            }
        }

        return result;
    }

    public String getOrderStatusUrl() {
        return orderStatusUrl;
    }

    /**
     * Returns the privacy alert model.
     *
     * @return the privacy alert.
     */
    public PrivacyAlert getPrivacyAlert() {
        return privacyAlert;
    }

    /**
     * Also returned by MobileConfigResponse.getProductDescriptionTemplateHtml.
     */
    public String getProductDescriptionHtmlTemplate() {
        return productDescriptionHtmlTemplate;
    }

    public ArrayList<ReferralApp> getRelatedApps() {
        return relatedApps;
    }

    public Sitemap getSitemap() {
        return sitemap;
    }

    public void setCheckoutConfig(CheckoutConfig checkoutConfig) {
        this.checkoutConfig = checkoutConfig;
    }

    public void setCurrencyRates(ArrayList<CurrencyRate> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public void setDataSubsets(ArrayList<DataSubset> dataSubsets) {
        this.dataSubsets = dataSubsets;
    }

    public void setEndpoints(ArrayList<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }

    public void setHbxPro(HbxPro hbxPro) {
        this.hbxPro = hbxPro;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMoreHbx(ArrayList<Endpoint> moreHbx) {
        this.moreHbx = moreHbx;
    }

    public void setOrderStatusUrl(String orderStatusUrl) {
        this.orderStatusUrl = orderStatusUrl;
    }

    /**
     * Sets the privacy alert model.
     *
     * @param privacyAlert the privacy alert model
     */
    public void setPrivacyAlert(PrivacyAlert privacyAlert) {
        this.privacyAlert = privacyAlert;
    }

    public void setProductDescriptionHtmlTemplate(String productDescriptionHtmlTemplate) {
        this.productDescriptionHtmlTemplate = productDescriptionHtmlTemplate;
    }

    public void setRelatedApps(ArrayList<ReferralApp> relatedApps) {
        this.relatedApps = relatedApps;
    }

    public void setSitemap(Sitemap sitemap) {
        this.sitemap = sitemap;
    }
}
