/*
 * Gson model of one trading-post item, used alike for products, drops, banners and highlights, so
 * for any one kind many fields are null. It nests: highlights and products are lists of this same
 * type. Prices come in two shapes: the string fields productPrice and listedPrice, and
 * per-currency maps read through getProductPrice(String) and getListedPrice(String), which pass
 * the map and the currency to TradingPostPrice.of.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A trading-post item (product, drop or highlight).
 */
public class TradingPostData implements Serializable {
    /**
     * A primitive long, and blogId is an int, so a missing value reads as 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("title")
    public String title;

    @SerializedName("date")
    public String date;

    @SerializedName("description")
    public String description;

    @SerializedName("_links")
    public TradingPostLinks links;

    @SerializedName("_embedded")
    public TradingPostEmbedPayload embedPayload;

    /**
     * Kept as the raw JSON string, unlike releaseDate, which Gson reads into a
     * TradingPostReleaseDate object.
     */
    @SerializedName("expected_release_date")
    public String expectedReleaseDate;

    @SerializedName("release_date")
    public TradingPostReleaseDate releaseDate;

    @SerializedName("image_credit")
    public String imageCredit;

    /**
     * This is a primitive, so an item without the sales key reads as false.
     */
    @SerializedName("sales")
    public boolean isSales;

    @SerializedName("banner_type")
    public String bannerType;

    /**
     * Items of this same type, so a highlight can carry its own highlights, products and prices.
     * Gson fills them recursively, as deep as the JSON goes.
     */
    @SerializedName("highlights")
    public ArrayList<TradingPostData> highlights;

    @SerializedName("vendor_details")
    public TradingPostVendorDetails vendorDetails;

    /**
     * The two price strings are separate from the per-currency maps further down, and nothing in
     * this class derives one from the other.
     */
    @SerializedName("product_price")
    public String productPrice;

    @SerializedName("listed_price")
    public String listedPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TradingPostLinks getLinks() {
        return links;
    }

    public void setLinks(TradingPostLinks links) {
        this.links = links;
    }

    public TradingPostEmbedPayload getEmbedPayload() {
        return embedPayload;
    }

    public void setEmbedPayload(TradingPostEmbedPayload embedPayload) {
        this.embedPayload = embedPayload;
    }

    public String getExpectedReleaseDate() {
        return expectedReleaseDate;
    }

    public void setExpectedReleaseDate(String expectedReleaseDate) {
        this.expectedReleaseDate = expectedReleaseDate;
    }

    public TradingPostReleaseDate getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(TradingPostReleaseDate releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getImageCredit() {
        return imageCredit;
    }

    public void setImageCredit(String imageCredit) {
        this.imageCredit = imageCredit;
    }

    public boolean isSales() {
        return isSales;
    }

    public void setSales(boolean isSales) {
        this.isSales = isSales;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public ArrayList<TradingPostData> getHighlights() {
        return highlights;
    }

    public void setHighlights(ArrayList<TradingPostData> highlights) {
        this.highlights = highlights;
    }

    public TradingPostVendorDetails getVendorDetails() {
        return vendorDetails;
    }

    public void setVendorDetails(TradingPostVendorDetails vendorDetails) {
        this.vendorDetails = vendorDetails;
    }

    /**
     * This no-argument getter returns the string field. The overload that takes a currency reads
     * productPrices instead.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getListedPrice() {
        return listedPrice;
    }

    public void setListedPrice(String listedPrice) {
        this.listedPrice = listedPrice;
    }


    // The description as HTML, the products of a highlight, and the prices per currency in
    // hundredths of the currency unit (e.g. "USD": 32000 is 320.00 US dollars).
    @SerializedName("description_html")
    public String descriptionHtml;

    /**
     * Null when the item's JSON has no products key.
     */
    @SerializedName("products")
    public ArrayList<TradingPostData> products;

    /**
     * Keyed by currency code. BigInteger holds an integer of any size the JSON carries without
     * overflow. A missing product_prices key leaves the map null.
     */
    @SerializedName("product_prices")
    public Map<String, BigInteger> productPrices;

    @SerializedName("listed_prices")
    public Map<String, BigInteger> listedPrices;

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public ArrayList<TradingPostData> getProducts() {
        return products;
    }

    /** The product (sale) price in the given currency; null when the item has none in it. */
    public TradingPostPrice getProductPrice(String currency) {
        // Passes the raw map, which may be null, together with the currency to
        // TradingPostPrice.of. The lookup itself happens there.
        return TradingPostPrice.of(productPrices, currency);
    }

    /** The listed price in the given currency; null when the item has none in it. */
    public TradingPostPrice getListedPrice(String currency) {
        // The same lookup as getProductPrice(String), but over listedPrices.
        return TradingPostPrice.of(listedPrices, currency);
    }
}
