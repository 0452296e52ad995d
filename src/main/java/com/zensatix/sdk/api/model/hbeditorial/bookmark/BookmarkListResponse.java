/*
 * Gson wrapper for the bookmarks list. Each element is a BookmarkEntry, so the same type serves
 * both the server response and the local cache table.
 */
package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Ids of the posts the signed-in user has bookmarked.
 */
public class BookmarkListResponse implements Serializable {
    @SerializedName("bookmarks")
    public List<BookmarkEntry> bookmarks;

    public List<BookmarkEntry> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<BookmarkEntry> bookmarks) {
        this.bookmarks = bookmarks;
    }

}
