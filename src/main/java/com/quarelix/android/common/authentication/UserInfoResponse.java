package com.quarelix.android.common.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of "users/me": the user of the bearer token.
 */
public class UserInfoResponse implements Serializable {
    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }
}
