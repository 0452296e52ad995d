/*
 * Gson model of a general API reply. Its "code", "message" and "_embedded" keys match Error's key
 * for key.
 */
package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebServiceResponse implements Serializable {
    /**
     * A missing "code" reads as 0, so a 0 here cannot tell a zero code from an absent one.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("_embedded")
    public EmbeddedObject embeddedObject;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }

    public void setEmbeddedObject(EmbeddedObject embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

}
