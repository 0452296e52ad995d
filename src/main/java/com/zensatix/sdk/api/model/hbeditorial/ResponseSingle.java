/*
 * Wrapper for a single-post response: Gson reads the post key into a SingleArticle, which callers
 * reach through getPost.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResponseSingle implements Serializable {
    @SerializedName("post")
    public SingleArticle post;

    public SingleArticle getPost() {
        return post;
    }

    public void setPost(SingleArticle post) {
        this.post = post;
    }

}
