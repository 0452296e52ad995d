/*
 * One page of Hypenet posts: the embedded payload holding the items, and the _links block read as
 * LinkPages. Gson fills both from the object under the posts key of HypenetResponse.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.LinkPages;
import java.io.Serializable;

public class HypenetPostsObject implements Serializable {
    /**
     * Null when the page has no _embedded block, so the items can't be reached through it.
     */
    @SerializedName("_embedded")
    public HypenetEmbedPayload hypenetEmbedPayload;

    @SerializedName("_links")
    public LinkPages links;

    public HypenetEmbedPayload getHypenetEmbedPayload() {
        return hypenetEmbedPayload;
    }

    public void setHypenetEmbedPayload(HypenetEmbedPayload hypenetEmbedPayload) {
        this.hypenetEmbedPayload = hypenetEmbedPayload;
    }

    public LinkPages getLinks() {
        return links;
    }

    public void setLinks(LinkPages links) {
        this.links = links;
    }

}
