package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;
import java.util.Map;

public class MediumDetail implements Serializable {
    @SerializedName("sizes")
    public Map<String,BaseLink> sizes;

    public Map<String,BaseLink> getSizes() {
        return sizes;
    }

    public void setSizes(Map<String,BaseLink> sizes) {
        this.sizes = sizes;
    }

}
