/*
 * An error body that Gson reads from the keys code, message and _embedded, where the last maps to
 * the SDK's embedded object. It shares its simple name with java.lang.Error. Inside this package,
 * the plain name Error means this class, as in the error fields of both auth responses.
 */
package com.quarelix.android.popbee.addon.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Error implements Serializable {

    @SerializedName("code")
    protected int code;

    @SerializedName("_embedded")
    protected com.zensatix.sdk.api.model.common.EmbeddedObject embeddedObject;

    @SerializedName("message")
    protected String message;

    public Error() {

    }

    public int getCode() {
        return code;
    }

    public com.zensatix.sdk.api.model.common.EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmbeddedObject(com.zensatix.sdk.api.model.common.EmbeddedObject embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
