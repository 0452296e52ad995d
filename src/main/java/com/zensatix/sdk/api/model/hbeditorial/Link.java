/*
 * Gson model of a BaseLink with a name added, used for named links such as categories, tags and
 * the presented-by link.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Link extends com.zensatix.sdk.api.model.common.BaseLink {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
