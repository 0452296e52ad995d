/*
 * Gson model of a privacy notice: a title, a message, a link and an on/off flag. Each field is
 * bound to the JSON key in its annotation and is read or set through plain accessors.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PrivacyAlert implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("url")
    public String url;

    /**
     * This is a primitive, so a response without the enabled key leaves it false rather than null.
     * Its getter is named isEnabled to match.
     */
    @SerializedName("enabled")
    public boolean isEnabled;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

}
