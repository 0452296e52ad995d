/*
 * Gson fills the public fields from the JSON keys named in the annotations, and the getters only
 * read them back; an absent id stays 0 and absent strings stay null.
 */
package com.quarelix.android.common.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the account services describe it.
 */
public class User implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }
}
