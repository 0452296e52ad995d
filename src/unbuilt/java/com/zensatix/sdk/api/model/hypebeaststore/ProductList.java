/*
 * Gson model for one page of a paged product listing: page number, page size, totals, facet
 * filters, navigation links and an _embedded container that holds products or wish-list items.
 * getProducts and getWishListItems both read through embededitems, so they depend on that object
 * being present in the response. hasNextPage compares the current page with the page count, so
 * callers can decide whether to load further pages.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.EmbeddedItemList;
import com.zensatix.sdk.api.model.symfony.FilterGroup;
import com.zensatix.sdk.api.model.symfony.WishListItem;
import com.zensatix.sdk.api.model.symfony.product.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends Alternative {

    private static final long serialVersionUID = -3310084576200937424L;

    @SerializedName("page")
    public int currentPage;

    @SerializedName("_embedded")
    public EmbeddedItemList embededitems;

    @SerializedName("facets")
    public FilterGroup filters;

    @SerializedName("limit")
    public int limit;

    @SerializedName("_links")
    public ProductListLinkSet links;

    @SerializedName("total")
    public int total;

    @SerializedName("pages")
    public int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public EmbeddedItemList getEmbededitems() {
        return embededitems;
    }

    public FilterGroup getFilters() {
        return filters;
    }

    public int getLimit() {
        return limit;
    }

    public ProductListLinkSet getLinks() {
        return links;
    }

    /**
     * Throws NullPointerException when the response had no _embedded object, because embededitems
     * is then null.
     */
    public ArrayList<Product> getProducts() {
        return embededitems.getProducts();
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<WishListItem> getWishListItems() {
        return embededitems.getWishListItems();
    }

    /**
     * Compares the numbers exactly as the server reports them; for example, page 2 of 3 pages
     * gives true and page 3 of 3 gives false. If the page or pages keys are missing, both values
     * stay at 0 and the result is false.
     */
    public boolean hasNextPage() {

        if (getCurrentPage() < getTotalPages()) {
            return true;
        }

        return false;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEmbededitems(EmbeddedItemList embededitems) {
        this.embededitems = embededitems;
    }

    public void setFilters(FilterGroup filters) {
        this.filters = filters;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLinks(ProductListLinkSet links) {
        this.links = links;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
