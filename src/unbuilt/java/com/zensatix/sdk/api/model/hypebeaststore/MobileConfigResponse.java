/*
 * Adds alias accessors over ConfigData: the domain is the host, and getConfigData returns this
 * same object rather than a copy.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.zensatix.sdk.api.model.hypebeaststore.config.ConfigData;

public class MobileConfigResponse extends ConfigData {

    public String getDomain() {
        return getHost();
    }

    public String getProductDescriptionTemplateHtml() {
        return getProductDescriptionHtmlTemplate();
    }

    public ConfigData getConfigData() {
        return this;
    }
}
