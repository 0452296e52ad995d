/*
 * Names three social networks, each holding a fixed string that getKey returns and the token
 * storage uses as its preferences key.
 */
package com.quarelix.android.common.models;

public enum SocialNetworkType {

    FACEBOOK("com.101medialab.android.hbx.token.facebook"),
    Google("com.101medialab.android.hbx.token.google"),
    Apple("com.101medialab.android.hbx.token.apple");

    protected String key;

    SocialNetworkType(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

}
