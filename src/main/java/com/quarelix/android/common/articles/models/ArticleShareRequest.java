package com.quarelix.android.common.articles.models;

import android.net.Uri;

import java.io.Serializable;

/**
 * What a share of an article carries: its title, its link and, when there is one, its image.
 */
public class ArticleShareRequest implements Serializable {
    private String title;
    private String url;
    private transient Uri imageUri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
