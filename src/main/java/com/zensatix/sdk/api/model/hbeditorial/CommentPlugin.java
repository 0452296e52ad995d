/*
 * Gson model of a post's comment plugin: its name and embed link, each a public field with a
 * getter and setter, and each null when its key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CommentPlugin implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("embed_link")
    public String embedLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmbedLink() {
        return embedLink;
    }

    public void setEmbedLink(String embedLink) {
        this.embedLink = embedLink;
    }

}
