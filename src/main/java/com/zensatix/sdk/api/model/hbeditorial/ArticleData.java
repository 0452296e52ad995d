/*
 * Gson model of one post, filled from JSON by the @SerializedName keys. Every field is public and
 * also has a getter and setter pair. The nested LinkSingle and ArticleEmbedded types implement
 * Serializable as well. The one method with logic, createShareRequest, builds a BookmarkRequest
 * from the blog id, the article id or id, the self link and the title. It reads only fields, so it
 * works on any instance, even one with no links.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import java.io.Serializable;

/**
 * One post of a list: ids, title, dates and category, with its links (_links) and embedded parts (_embedded).
 */
public class ArticleData implements Serializable {
    /**
     * The post's own id; createShareRequest falls back to it when articleId is 0.
     */
    @SerializedName("id")
    public long id;

    /**
     * Stays 0 when the JSON has no "article_id" key, because Gson leaves the primitive at its
     * default. createShareRequest treats 0 as absent.
     */
    @SerializedName("article_id")
    public long articleId;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("title")
    public String title;

    @SerializedName("date")
    public String date;

    @SerializedName("cate")
    public String cate;

    /**
     * False when the key is absent; both getAllowComment and allowComment read it.
     */
    @SerializedName("allow_comment")
    public boolean allowComment;

    @SerializedName("article_language")
    public String articleLanguage;

    @SerializedName("expected_release_date")
    public String expectedReleaseDate;

    /**
     * The four single_article_* fields are kept apart from title and date. createShareRequest
     * never reads them; it uses title.
     */
    @SerializedName("single_article_title")
    public String single_article_title;

    @SerializedName("single_article_date")
    public String single_article_date;

    @SerializedName("single_article_excerpt")
    public String single_article_excerpt;

    @SerializedName("single_article_content")
    public String single_article_content;

    /**
     * Null when the JSON has no "_links"; createShareRequest checks it and its self link before
     * reading the url.
     */
    @SerializedName("_links")
    public LinkSingle _links;

    @SerializedName("_embedded")
    public ArticleEmbedded _embedded;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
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

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getArticleLanguage() {
        return articleLanguage;
    }

    public void setArticleLanguage(String articleLanguage) {
        this.articleLanguage = articleLanguage;
    }

    public String getExpectedReleaseDate() {
        return expectedReleaseDate;
    }

    public void setExpectedReleaseDate(String expectedReleaseDate) {
        this.expectedReleaseDate = expectedReleaseDate;
    }

    public String getSingle_article_title() {
        return single_article_title;
    }

    public void setSingle_article_title(String single_article_title) {
        this.single_article_title = single_article_title;
    }

    public String getSingle_article_date() {
        return single_article_date;
    }

    public void setSingle_article_date(String single_article_date) {
        this.single_article_date = single_article_date;
    }

    public String getSingle_article_excerpt() {
        return single_article_excerpt;
    }

    public void setSingle_article_excerpt(String single_article_excerpt) {
        this.single_article_excerpt = single_article_excerpt;
    }

    public String getSingle_article_content() {
        return single_article_content;
    }

    public void setSingle_article_content(String single_article_content) {
        this.single_article_content = single_article_content;
    }

    public LinkSingle get_links() {
        return _links;
    }

    public void set_links(LinkSingle _links) {
        this._links = _links;
    }

    public ArticleEmbedded get_embedded() {
        return _embedded;
    }

    public void set_embedded(ArticleEmbedded _embedded) {
        this._embedded = _embedded;
    }


    /**
     * Returns the same field as getAllowComment under a second name.
     */
    public boolean allowComment() {
        return allowComment;
    }

    /** The bookmark/share request for this post: its blog and post ids, its self url and title. */
    public BookmarkRequest createShareRequest() {
        // Uses the article id when it is set, else the id: articleId 7 with id 42 gives 7, and
        // articleId 0 with id 42 gives 42.
        BookmarkRequest request = new BookmarkRequest(blogId, articleId != 0 ? articleId : id);
        // Sets a null url rather than throwing when _links or its self link is missing.
        request.setUrl(_links != null && _links.self != null ? _links.self.url : null);
        // Uses the list title, not single_article_title; a null title passes through as null.
        request.setTitle(title);
        return request;
    }
}
