/*
 * Gson model of one page of a post list: the posts, the paging links and a total count.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PostsObject implements Serializable {
    /**
     * Filled from the JSON key "items", not "articles"; null when that key is absent.
     */
    @SerializedName("items")
    public List<ArticleData> articles;

    @SerializedName("_links")
    public LinkPages links;

    /**
     * 0 when the key is absent, the same as an empty result.
     */
    @SerializedName("total")
    public int total;

    public List<ArticleData> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleData> articles) {
        this.articles = articles;
    }

    public LinkPages getLinks() {
        return links;
    }

    public void setLinks(LinkPages links) {
        this.links = links;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
