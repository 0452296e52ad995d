/*
 * Holds the list read from the errors key of an _embedded object. Its items are the SDK's Error
 * type, not this package's Error, and the list is null when the key is missing.
 */
package com.quarelix.android.popbee.addon.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmbeddedObject implements Serializable {

    @SerializedName("errors")
    List<com.zensatix.sdk.api.model.common.Error> errors;

    public List<com.zensatix.sdk.api.model.common.Error> getErrors() {
        return errors;
    }

    public void setErrors(List<com.zensatix.sdk.api.model.common.Error> errors) {
        this.errors = errors;
    }
}
