/*
 * Wraps the _links object of a Hypenet post. Only its self entry is read, as a BaseLink.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;

public class HypenetArticleLinks implements Serializable {
    @SerializedName("self")
    public BaseLink self;

    public BaseLink getSelf() {
        return self;
    }

    public void setSelf(BaseLink self) {
        this.self = self;
    }

}
