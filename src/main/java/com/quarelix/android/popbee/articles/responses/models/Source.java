/*
 * Holds a display text and a link target that Gson fills from the JSON keys display and href.
 * Either field stays null when its key is absent.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Source implements Serializable{

    private static final long serialVersionUID = 4325577760000964389L;

    @SerializedName("display")
    protected String display;

    @SerializedName("href")
    protected String href;

    public String getDisplay() {
        return display;
    }

    public String getHref() {
        return href;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
