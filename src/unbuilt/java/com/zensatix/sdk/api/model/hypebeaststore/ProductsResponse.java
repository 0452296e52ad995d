/*
 * Gson model that pairs a ProductList page, read from the products key, with the Taxonomy read
 * from taxon, and extends Alternative. Both are plain references that stay null when their key is
 * missing from the response.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.Taxonomy;

public class ProductsResponse extends Alternative {

    private static final long serialVersionUID = -5656798466825830460L;

    @SerializedName("products")
    public ProductList productList;

    @SerializedName("taxon")
    public Taxonomy taxonomy;

    public ProductList getProductList() {
        return productList;
    }

    public Taxonomy getTaxonomy() {
        return taxonomy;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public void setTaxonomy(Taxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }
}
