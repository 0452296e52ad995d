/*
 * Holds the two values kept after sign-in. It can be built empty for Gson, from the two raw
 * values, or from an AuthenticationResponse.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A signed-in session: the session id and the JSON web token sent as the bearer token.
 */
public class AuthenticationSession implements Serializable {
    @SerializedName("session_id")
    protected String sessionId;

    @SerializedName("jwt_token")
    protected String jsonWebToken;

    /**
     * Leaves both fields null until Gson or the setters fill them.
     */
    public AuthenticationSession() {
    }

    public AuthenticationSession(String sessionId, String jsonWebToken) {
        this.sessionId = sessionId;
        this.jsonWebToken = jsonWebToken;
    }

    /**
     * Copies only the session id and the token. The response's user, code and message are not
     * kept, and isSuccessful is not consulted.
     */
    public AuthenticationSession(AuthenticationResponse response) {
        this(response.getSessionId(), response.getJsonWebToken());
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getJsonWebToken() {
        return jsonWebToken;
    }

    public void setJsonWebToken(String jsonWebToken) {
        this.jsonWebToken = jsonWebToken;
    }
}
