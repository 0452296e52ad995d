/*
 * Gson writes this as the JSON body with "username" and "password" for both the editorial
 * login_check call and the portal email login in ZensatixClient, which get it from
 * UserCredential.toEmailLoginRequest. The empty constructor leaves both fields null until the
 * setters run.
 */
package com.zensatix.sdk.api.requests.common.authentication;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EmailLoginRequest implements Serializable {
    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public EmailLoginRequest() {
    }

    public EmailLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
