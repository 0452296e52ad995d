/*
 * Gson model of the account portal's token answer. Each field maps to one JSON key, and nothing is
 * computed here. The expiry stays text, so a caller has to parse it before comparing it with a
 * time. On errors, the token fields are absent and read as null.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Account portal answer: the access token, the refresh token and its expiry (yyyy-MM-dd'T'HH:mm:ss); code and message on errors.
 */
public class HbxAuthenticationResponse implements Serializable {
    @SerializedName("token")
    public String token;

    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * The Gson date format does not apply here, because the field's type is String and not Date.
     */
    @SerializedName("refresh_token_expiration")
    public String refreshTokenExpiration;

    /**
     * The field is a primitive, so a missing "code" reads as 0 even in a successful answer.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }

    public void setRefreshTokenExpiration(String refreshTokenExpiration) {
        this.refreshTokenExpiration = refreshTokenExpiration;
    }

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

}
