/*
 * Gson model of a listing's "_links" block: self, next, previous and see-more links, each a
 * BaseLink. Each is null when its key is absent, so a caller paging through next must check it.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;

public class LinkPages implements Serializable {
    @SerializedName("self")
    public BaseLink self;

    @SerializedName("next")
    public BaseLink next;

    @SerializedName("prev")
    public BaseLink prev;

    public BaseLink getSelf() {
        return self;
    }

    public void setSelf(BaseLink self) {
        this.self = self;
    }

    public BaseLink getNext() {
        return next;
    }

    public void setNext(BaseLink next) {
        this.next = next;
    }

    public BaseLink getPrev() {
        return prev;
    }

    public void setPrev(BaseLink prev) {
        this.prev = prev;
    }


    /**
     * Has a getter but no setter, unlike the other three links.
     */
    @SerializedName("see_more")
    public BaseLink seeMore;

    public BaseLink getSeeMore() {
        return seeMore;
    }
}
