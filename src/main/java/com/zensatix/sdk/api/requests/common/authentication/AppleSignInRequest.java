/*
 * Carries the code and client id that ZensatixClient.getAuthenticationResponse posts as a JSON
 * body, under the keys "code" and "client_id", to the portal path from getLOGIN_BY_APPLE_URL. The
 * only constructor takes both values, so there is no empty instance to fill through the setters.
 */
package com.zensatix.sdk.api.requests.common.authentication;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppleSignInRequest implements Serializable {
    @SerializedName("code")
    public String code;

    @SerializedName("client_id")
    public String clientId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public AppleSignInRequest(String code, String clientId) {
        this.code = code;
        this.clientId = clientId;
    }
}
