package com.quarelix.android.common.models;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores one token per social network, in one preferences file for the app, so the token saved at
 * login on one screen is the one removed at logout from another.
 */
public class SocialNetworkAccessTokenStorage {

    protected SharedPreferences sharedPreferences;
    protected String key;

    public static SocialNetworkAccessTokenStorage with(Activity activity) {
        return new SocialNetworkAccessTokenStorage(activity);
    }

    protected SocialNetworkAccessTokenStorage(Activity activity) {
        this.sharedPreferences = activity.getSharedPreferences(SocialNetworkAccessTokenStorage.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Must be called before getToken, saveToken or removeToken, since those all use the key set
     * here.
     */
    public SocialNetworkAccessTokenStorage setSocialNetwork(SocialNetworkType socialNetworkType) {
        this.key = socialNetworkType.getKey();
        return this;
    }

    public String getToken() {
        return this.sharedPreferences.getString(this.key, null);
    }

    public SocialNetworkAccessTokenStorage removeToken(SocialNetworkType socialNetworkType) {
        this.sharedPreferences.edit().remove(socialNetworkType.getKey()).commit();
        return this;
    }

    /**
     * commit() writes synchronously on the calling thread.
     */
    public SocialNetworkAccessTokenStorage saveToken(String token) {
        this.sharedPreferences.edit().putString(this.key, token).commit();
        return this;
    }
}
