/*
 * Gson model of another app offered to the user: its name, description and icon image, plus its
 * Android package name. Each snake_case JSON key maps to a camelCase field.
 */
package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReferralApp implements Serializable {
    @SerializedName("app_name")
    public String appName;

    @SerializedName("description")
    public String description;

    @SerializedName("icon_image")
    public String iconImage;

    /**
     * The package name is stored exactly as sent; nothing here checks it against installed
     * packages.
     */
    @SerializedName("package_name")
    public String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
