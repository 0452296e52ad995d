/*
 * Holds a Facebook access token that Gson writes under the JSON key "facebookAccessToken"; the
 * setter returns the same object so calls can be chained.
 */
package com.quarelix.android.popbee.addon.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookCredential implements Serializable {

    private static final long serialVersionUID = 179862905857480750L;

    @SerializedName("facebookAccessToken")
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public FacebookCredential setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
