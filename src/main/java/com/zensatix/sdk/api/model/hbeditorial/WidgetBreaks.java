/*
 * Gson model of a block inserted into an article, whose type key says which of its four lists
 * holds the content: posts, brands, products or drops. The display, link and more-link fields
 * describe how the block is shown and where its "more" link leads. isValidWidgetBreakData decides
 * whether the block has anything to show at all.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BrandItems;
import com.zensatix.sdk.api.model.common.ProductItems;
import java.io.Serializable;
import java.util.List;

public class WidgetBreaks implements Serializable {
    /** The kinds of widget break, by their "type" value. */
    public enum WidgetBreakType {
        /**
         * Each constant holds the exact string the type key carries, so a break's type can be
         * compared with a constant's getType. The JSON field itself stays a plain String.
         */
        Posts("posts"), Brands("brands"), Products("products"), Drops("drops");

        public final String type;

        WidgetBreakType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @SerializedName("type")
    public String type;

    @SerializedName("display")
    public String display;

    @SerializedName("href")
    public String href;

    @SerializedName("more_href")
    public String moreHref;

    @SerializedName("more_title")
    public String moreTitle;

    @SerializedName("product_display")
    public String productDisplay;

    /**
     * The field names differ from the JSON keys: post holds posts, productItems holds products and
     * dropsItems holds drops. Drops items use ArticleData, as posts do.
     */
    @SerializedName("posts")
    public List<ArticleData> post;

    @SerializedName("brands")
    public List<BrandItems> brands;

    @SerializedName("products")
    public List<ProductItems> productItems;

    @SerializedName("drops")
    public List<ArticleData> dropsItems;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getMoreHref() {
        return moreHref;
    }

    public void setMoreHref(String moreHref) {
        this.moreHref = moreHref;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(String productDisplay) {
        this.productDisplay = productDisplay;
    }

    public List<ArticleData> getPost() {
        return post;
    }

    public void setPost(List<ArticleData> post) {
        this.post = post;
    }

    public List<BrandItems> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandItems> brands) {
        this.brands = brands;
    }

    public List<ProductItems> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductItems> productItems) {
        this.productItems = productItems;
    }

    public List<ArticleData> getDropsItems() {
        return dropsItems;
    }

    public void setDropsItems(List<ArticleData> dropsItems) {
        this.dropsItems = dropsItems;
    }


    /** A break is shown only with a type and at least one item of that type. */
    public boolean isValidWidgetBreakData() {
        // A missing type rejects the break even when some lists are filled.
        if (type == null) return false;
        // One non-empty list is enough, and the lists are not matched against the type. For
        // example, type "brands" with brands empty but posts holding 2 items returns true, while
        // all four lists null or empty returns false.
        return (post != null && !post.isEmpty()) || (brands != null && !brands.isEmpty())
                || (productItems != null && !productItems.isEmpty()) || (dropsItems != null && !dropsItems.isEmpty());
    }
}
