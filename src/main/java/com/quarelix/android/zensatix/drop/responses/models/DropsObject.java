/*
 * Carries one list of drops under _embedded together with the integer limit, page, pages and total
 * keys and the _links object parsed as SDK LinkPages. It is the value of DropsResponse's drops
 * key, so the items sit at drops._embedded.items in the JSON.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.LinkPages;

import java.io.Serializable;

public class DropsObject implements Serializable {

    private static final long serialVersionUID = 7771355511419527695L;

    @SerializedName("_embedded")
    protected DropsEmbedPayload dropsEmbedPayload;

    /**
     * All four counts are ints that Gson leaves at 0 when their keys are missing, so a 0 does not
     * show whether the server sent it.
     */
    @SerializedName("limit")
    protected int limit;

    @SerializedName("_links")
    protected LinkPages linkPages;

    @SerializedName("page")
    protected int page;

    public DropsEmbedPayload getDropsEmbedPayload() {
        return dropsEmbedPayload;
    }

    public int getLimit() {
        return limit;
    }

    public LinkPages getLinkPages() {
        return linkPages;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setDropsEmbedPayload(DropsEmbedPayload dropsEmbedPayload) {
        this.dropsEmbedPayload = dropsEmbedPayload;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLinkPages(LinkPages linkPages) {
        this.linkPages = linkPages;

    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @SerializedName("pages")
    protected int pages;

    @SerializedName("total")
    protected int total;
}
