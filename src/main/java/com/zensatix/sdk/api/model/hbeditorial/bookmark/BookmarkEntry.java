/*
 * DBFlow table row for one bookmark in CacheDB, which can also be read from JSON through the Gson
 * keys. It is built either empty, through the no-argument constructor that DBFlow and Gson use, or
 * from an article.
 */
package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.utils.databases.CacheDB;

/**
 * A bookmarked post in the local cache, keyed by blog and post id.
 */
@Table(database = CacheDB.class)
public class BookmarkEntry extends BaseModel {
    /**
     * blogId and postId together form the composite primary key, so the same post id can be stored
     * once per blog. Saving the same pair again writes to the same row.
     */
    @PrimaryKey
    @SerializedName("blog_id")
    int blogId;

    @PrimaryKey
    @SerializedName("post_id")
    long postId;

    public BookmarkEntry() {
    }

    /**
     * Copies only the two key values from the article. A null article throws NullPointerException.
     */
    public BookmarkEntry(ArticleData article) {
        this.blogId = article.getBlogId();
        this.postId = article.getId();
    }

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
}
