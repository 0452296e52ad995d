/*
 * Gson model of a post's hype count and colour string; the count reads 0 when "count" is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Hypes implements Serializable {
    @SerializedName("count")
    public int count;

    /**
     * Kept as a string; nothing here parses it.
     */
    @SerializedName("color")
    public String color;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
