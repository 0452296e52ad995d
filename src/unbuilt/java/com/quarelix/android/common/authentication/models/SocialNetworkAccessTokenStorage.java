/*
 * Keeps one access token per social network in the calling Activity's private SharedPreferences,
 * keyed by the string each SocialNetworkType supplies. setSocialNetwork selects the key that
 * getToken and saveToken use, so it must be called before them. removeToken takes the type
 * directly, or falls back to the selected key when given null.
 */
package com.quarelix.android.common.authentication.models;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Responsible for storing/retrieving social network Access Tokens
 */
public class SocialNetworkAccessTokenStorage {

    protected SharedPreferences sharedPreferences;
    protected String key;

    public static SocialNetworkAccessTokenStorage with(Activity context) {
        return new SocialNetworkAccessTokenStorage(context);
    }

    protected SocialNetworkAccessTokenStorage(Activity context) {
        // getPreferences uses a file tied to this Activity's class, so tokens saved from one
        // Activity are not seen from another.
        sharedPreferences = context.getPreferences(Context.MODE_PRIVATE);
    }

    public SocialNetworkAccessTokenStorage setSocialNetwork(SocialNetworkType socialNetworkType) {
        this.key = socialNetworkType.getKey();
        return this;
    }

    public String getToken() {
        return sharedPreferences.getString(key, null);
    }

    public SocialNetworkAccessTokenStorage removeToken(SocialNetworkType socialNetworkType) {
        String removeKey = socialNetworkType != null ? socialNetworkType.getKey() : this.key;
        // commit writes synchronously before returning, and its success result is ignored.
        sharedPreferences.edit().remove(removeKey).commit();
        return this;
    }

    public SocialNetworkAccessTokenStorage saveToken(String token) {
        sharedPreferences.edit().putString(this.key, token).commit();
        return this;
    }
}
