/*
 * Gson model holding one string read from the "token" key; it is null when the key is missing.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TokenResponse implements Serializable {
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
