/*
 * Holds a vendor's name and two separate link strings read from "vendor_link" and "vendor_url";
 * Gson fills the fields and leaves missing keys null.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TradingPostVendorDetails implements Serializable {
    @SerializedName("vendor_name")
    public String vendorName;

    @SerializedName("vendor_link")
    public String vendorLink;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorLink() {
        return vendorLink;
    }

    public void setVendorLink(String vendorLink) {
        this.vendorLink = vendorLink;
    }


    /**
     * Read from its own key and not tied to vendorLink, so either can be present without the
     * other.
     */
    @SerializedName("vendor_url")
    public String vendorUrl;

    public String getVendorUrl() {
        return vendorUrl;
    }
}
