/*
 * Top level of a Hypenet list response: the posts key is read into a HypenetPostsObject, which
 * leads on to the embedded posts and the page links.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HypenetResponse implements Serializable {
    @SerializedName("posts")
    public HypenetPostsObject hypeNetPostsObject;

    public HypenetPostsObject getHypeNetPostsObject() {
        return hypeNetPostsObject;
    }

    public void setHypeNetPostsObject(HypenetPostsObject hypeNetPostsObject) {
        this.hypeNetPostsObject = hypeNetPostsObject;
    }

}
