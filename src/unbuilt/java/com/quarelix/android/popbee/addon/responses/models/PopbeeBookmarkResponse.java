/*
 * Holds one page of bookmarked posts and a flag for whether more pages follow, on top of the
 * fields it inherits from PopbeeGeneralResponse. Its setters return this, so calls can be chained.
 */
package com.quarelix.android.popbee.addon.responses.models;

import com.quarelix.android.popbee.articles.responses.models.PopbeeWpPost;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PopbeeBookmarkResponse extends PopbeeGeneralResponse implements Serializable {

    private static final long serialVersionUID = -9088617786782060960L;
    
    
    /**
     * The HTTP 409 Conflict status value, named here for a bookmark that already exists.
     */
    public static final int STATUS_CODE_BOOKMARK_ALREADY_EXIST = 409;
    
    /**
     * Stays false when the payload has no hasNext key, which reads as "no more pages".
     */
    @SerializedName("hasNext")
    boolean hasNext;
    
    @SerializedName("posts")
    ArrayList<PopbeeWpPost> posts;

    public ArrayList<PopbeeWpPost> getPosts() {
        return posts;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public PopbeeBookmarkResponse setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    public PopbeeBookmarkResponse setPosts(ArrayList<PopbeeWpPost> posts) {
        this.posts = posts;
        return this;
    }
}
