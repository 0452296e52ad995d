package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One entry of a region config's "about_items" (the settings screen's share-app, contact and web
 * link rows): its kind is given by "type" ("share_app", "contact" or "web_link").
 */
public class AboutItem implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("link")
    public String link;

    @SerializedName("android_link")
    public String androidLink;

    @SerializedName("type")
    public String type;

    public boolean isShareAppItem() {
        return "share_app".equals(type);
    }

    public boolean isContactItem() {
        return "contact".equals(type);
    }

    public boolean isWebLinkItem() {
        return "web_link".equals(type);
    }
}
