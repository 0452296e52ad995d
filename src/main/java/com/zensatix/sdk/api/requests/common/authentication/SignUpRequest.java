/*
 * Gson writes this as the JSON body with "email" and "password" for the editorial register call
 * and the portal sign-up in ZensatixClient, which build it from UserCredential.toSignUpRequest.
 * The empty constructor leaves both fields null until the setters run.
 */
package com.zensatix.sdk.api.requests.common.authentication;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SignUpRequest implements Serializable {
    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public SignUpRequest() {
    }

    public SignUpRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
