package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import java.io.Serializable;
import java.util.List;

/**
 * Ids of the posts the signed-in user has bookmarked.
 */
public class BookmarkListResponse implements Serializable {
    @SerializedName("bookmarks")
    public List<BookmarkRequest> bookmarks;

    public List<BookmarkRequest> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<BookmarkRequest> bookmarks) {
        this.bookmarks = bookmarks;
    }

}
