package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The placeholders an endpoint's href holds for a picked date, e.g. "{year}", "{month}", "{day}".
 */
public class EndpointParams implements Serializable {
    @SerializedName("year")
    public String year;

    @SerializedName("month")
    public String month;

    @SerializedName("day")
    public String day;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }
}
