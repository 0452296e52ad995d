/*
 * Gson model of a medium's detail: a MediumSizes map of urls by size name, plus the image's width
 * and height.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;
import java.util.Map;

public class MediumDetail implements Serializable {
    @SerializedName("sizes")
    public MediumSizes sizes;

    /** The original image's size in pixels, when the API gives it. */
    @SerializedName("width")
    public Integer width;

    /**
     * Boxed like width, so an absent value stays null instead of 0; unboxing a null into an int
     * throws a NullPointerException.
     */
    @SerializedName("height")
    public Integer height;

    public MediumSizes getSizes() {
        return sizes;
    }

    public void setSizes(MediumSizes sizes) {
        this.sizes = sizes;
    }

}
