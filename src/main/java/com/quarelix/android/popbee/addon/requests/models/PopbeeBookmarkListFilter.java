/*
 * Describes which page of bookmarks to fetch and how to order them, as a Gson-mapped object whose
 * setters return the same instance for chaining.
 */
package com.quarelix.android.popbee.addon.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopbeeBookmarkListFilter implements Serializable {

    public static enum BookmarkSortingOrder {
        BookmarkTime,
        PublishTime;

        /**
         * Maps each order to its string key; PublishTime and any other value fall through to
         * "publishTime".
         */
        public String getSortingKey() {

            switch (this) {
                case BookmarkTime:
                    return "bookmarkTime";
                case PublishTime:
                default:
                    return "publishTime";
            }

        }
    }


    /**
     * The fields are boxed Integers, so a setter can store null, which Gson leaves out of the JSON
     * by default.
     */
    @SerializedName("startPos")
    Integer startPosition;

    @SerializedName("limit")
    Integer limit;

    @SerializedName("page")
    Integer page;

    @SerializedName("orderBy")
    BookmarkSortingOrder sortingOrder;

    /**
     * The defaults ask for page 1 of nine items starting at position 0, ordered by publish time,
     * so a caller sets only the fields it needs.
     */
    public PopbeeBookmarkListFilter() {
        this.startPosition = 0;
        this.limit = 9;
        this.page = 1;
        this.sortingOrder = BookmarkSortingOrder.PublishTime;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public BookmarkSortingOrder getSortingOrder() {
        return sortingOrder;
    }

    public Integer getStartPosition() {
        return startPosition;
    }

    public PopbeeBookmarkListFilter setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public PopbeeBookmarkListFilter setPage(Integer page) {
        this.page = page;
        return this;
    }

    public PopbeeBookmarkListFilter setSortingOrder(BookmarkSortingOrder sortingOrder) {
        this.sortingOrder = sortingOrder;
        return this;
    }

    public PopbeeBookmarkListFilter setStartPosition(Integer startPosition) {
        this.startPosition = startPosition;
        return this;
    }

}
