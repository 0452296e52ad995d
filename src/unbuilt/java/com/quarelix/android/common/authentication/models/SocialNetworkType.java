/*
 * Names each supported social network and carries the preferences key under which its access token
 * is stored.
 */
package com.quarelix.android.common.authentication.models;

public enum SocialNetworkType {
    FACEBOOK("com.101medialab.android.authentication.token.facebook"),
    Google("com.101medialab.android.authentication.token.google");

    protected String key;

    SocialNetworkType(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
