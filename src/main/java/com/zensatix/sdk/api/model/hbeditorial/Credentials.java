/*
 * Gson model of a post's credits, read from ArticleEmbedded.credentials. It holds author,
 * photographer and source strings with getters and setters, plus a credit title and name pair.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Credentials implements Serializable {
    @SerializedName("author")
    public String author;

    @SerializedName("photographer")
    public String photographer;

    @SerializedName("source")
    public String source;

    /** One credit line of the article: its role (e.g. "Photography") and the person. */
    @SerializedName("credential_title")
    public String credentialTitle;

    /**
     * Like credentialTitle, reachable only as a public field, because neither has a getter or
     * setter.
     */
    @SerializedName("credential_name")
    public String credentialName;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPhotographer() {
        return photographer;
    }

    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
