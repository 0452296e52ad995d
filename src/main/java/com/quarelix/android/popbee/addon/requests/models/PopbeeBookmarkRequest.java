/*
 * Carries the page id of a bookmark request, sent under the JSON key "pageId"; setPageId returns
 * the same object so the request can be built in one chain.
 */
package com.quarelix.android.popbee.addon.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopbeeBookmarkRequest implements Serializable {

    private static final long serialVersionUID = -1559814296073432312L;

    @SerializedName("pageId")
    String pageId;

    public String getPageId() {
        return pageId;
    }

    public PopbeeBookmarkRequest setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

}
