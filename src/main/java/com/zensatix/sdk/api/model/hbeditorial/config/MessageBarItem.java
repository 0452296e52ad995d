/*
 * Gson model of one message-bar entry: its text, the link it opens and whether that link is
 * external.
 */
package com.zensatix.sdk.api.model.hbeditorial.config;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MessageBarItem implements Serializable {
    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;

    /**
     * This is a primitive, so it is false when the key is absent. Its getter is getExternal rather
     * than isExternal.
     */
    @SerializedName("external")
    public boolean external;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

}
