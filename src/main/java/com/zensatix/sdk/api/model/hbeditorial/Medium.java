/*
 * Gson model of one media entry of a post: type, title, caption, credit and a detail block with
 * its sizes. toSize walks from the detail to its size map and returns the url for one size name.
 * It gives null at the first missing step instead of throwing.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Medium implements Serializable {
    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("caption")
    public String caption;

    @SerializedName("medium_detail")
    public MediumDetail mediumDetail;

    @SerializedName("credit")
    public String credit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public MediumDetail getMediumDetail() {
        return mediumDetail;
    }

    public void setMediumDetail(MediumDetail mediumDetail) {
        this.mediumDetail = mediumDetail;
    }


    /** The url of the named size ("small", "large", ...), or null when the medium has no such size. */
    public String toSize(String size) {
        // Either step missing ends in null, so a medium without "medium_detail" or "sizes" acts
        // like one lacking every size.
        if (mediumDetail == null || mediumDetail.sizes == null) return null;
        com.zensatix.sdk.api.model.common.BaseLink link = mediumDetail.sizes.get(size);
        // For sizes holding only "small", toSize("large") finds no link here and returns null.
        return link == null ? null : link.url;
    }
}
