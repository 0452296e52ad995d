/*
 * Gson model that adds a title, a keyword and a single post to every field it inherits from
 * PostsResponse, such as posts, tabs and ad targeting.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GenericResponse extends PostsResponse implements Serializable {
    @SerializedName("title")
    public String title;

    /**
     * Null when the response has no "keyword" key.
     */
    @SerializedName("keyword")
    public String keyword;

    /** The article, when the url is a single post. */
    @SerializedName("post")
    public SingleArticle post;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
