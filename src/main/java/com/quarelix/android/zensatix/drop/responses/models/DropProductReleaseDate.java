package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The release date of a drop, for one country; text is the date as shown ("Fall 2025", "TBC").
 */
public class DropProductReleaseDate implements Serializable {
    @SerializedName("date")
    public String date;

    @SerializedName("country")
    public String country;

    @SerializedName("text")
    public String text;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
