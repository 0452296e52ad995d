/*
 * Names one saved post by blog id and post id, with an optional url and title. ZensatixClient
 * posts it as JSON to the bookmark add and delete endpoints, and BookmarkRequest_Table stores it
 * as a row keyed by the two ids. ZensatixClient.checkBookmark rejects either id below 1 before any
 * request is sent.
 */
package com.zensatix.sdk.api.requests.zensatix.bookmark;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookmarkRequest implements Serializable {
    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("post_id")
    public long postId;

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public BookmarkRequest() {
    }

    /**
     * Leaves url and title null; the two ids alone are enough for the table's key and for
     * checkBookmark.
     */
    public BookmarkRequest(int blogId, long postId) {
        this.blogId = blogId;
        this.postId = postId;
    }

    /**
     * Copies all four fields, so later changes to the copy's fields do not reach other; the two
     * share the same String objects, which cannot change.
     */
    public BookmarkRequest(BookmarkRequest other) {
        this.blogId = other.blogId;
        this.postId = other.postId;
        this.url = other.url;
        this.title = other.title;
    }
}
