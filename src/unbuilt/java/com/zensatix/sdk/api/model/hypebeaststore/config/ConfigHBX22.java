/*
 * Field-only Gson model with no accessors and no Serializable marker, mapping host, navigation
 * items, category items and the product description HTML template. Its template field name differs
 * from the JSON key it reads.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.symfony.CategoryItem;
import com.zensatix.sdk.api.model.symfony.NavigationItem;

import java.util.List;

public class ConfigHBX22 {

    @SerializedName("host")
    public String host;

    @SerializedName("navigation")
    public List<NavigationItem> navigation;

    @SerializedName("categories")
    public List<CategoryItem> categories;

    @SerializedName("product_description_html_template")
    public String productdesc_html_template;

}
