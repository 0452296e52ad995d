/*
 * A posts response that also carries the search keyword it answers. Everything else is inherited
 * from PostsResponse and is filled by the same Gson mapping.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResponsePostFromSearch extends PostsResponse implements Serializable {
    @SerializedName("keyword")
    public String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
