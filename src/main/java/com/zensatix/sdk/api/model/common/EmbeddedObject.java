package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The "errors" list of a response's "_embedded" block; null when the key is absent.
 */
public class EmbeddedObject implements Serializable {
    @SerializedName("errors")
    public List<Error> errors;

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

}
