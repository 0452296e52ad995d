/*
 * Signs the user out of the Facebook and Google logins and deletes each network's stored access
 * token. Facebook logout and token removal happen at once. Google logout builds a GoogleApiClient
 * and connects it; only in the connection callback does it issue the sign-out and remove the
 * Google token, and the sign-out result callback then disconnects the client. Instances come from
 * with(), which binds the Activity used for resources and token storage.
 */
package com.quarelix.android.common.authentication.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage;
import com.quarelix.android.common.models.SocialNetworkType;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.tallatia.editorial.R;

public class SocialNetworkLoginManager {

    private static final String TAG = SocialNetworkLoginManager.class.getSimpleName();

    protected Activity activity = null;
    protected GoogleApiClient googleApiClient;

    /**
     * Hidden, so outside callers must supply an Activity through with() or a subclass.
     */
    private SocialNetworkLoginManager() {}

    protected SocialNetworkLoginManager(Activity activity) {
        this.activity = activity;
    }

    public static SocialNetworkLoginManager with(Activity a) {
        return new SocialNetworkLoginManager(a);
    }

    /**
     * Returns before the Google sign-out finishes, since that part waits for a connection.
     */
    public void logoutFromAll() {
        logoutFromFB();
        logoutFromGoogle();
    }

    public void logoutFromFB() {
        LoginManager.getInstance().logOut();
        SocialNetworkAccessTokenStorage.with(activity).removeToken(SocialNetworkType.FACEBOOK);
    }

    public void logoutFromGoogle() {
        if(activity == null) {
            Log.e(TAG, "activity is null");
            return;
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(activity.getString(R.string.server_google_client_id))
                .build();

        // A new client is built on every call and stored in the field, where
        // onGoogleApiClientConnected reads it.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        SocialNetworkLoginManager.this.onGoogleApiClientConnected();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .build();

        googleApiClient.connect();
    }

    protected void onGoogleApiClientConnected() {
        // Kept in a local so the result callback disconnects this same client even if a later
        // logoutFromGoogle call replaces the field.
        final GoogleApiClient client = googleApiClient;
        Auth.GoogleSignInApi.signOut(client).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d(TAG, String.format("logout from Google, statusCode=%s", status.getStatusCode()));
                        client.disconnect();
                    }
                }
        );
        // Runs right after the sign-out request is issued, without waiting for its result.
        SocialNetworkAccessTokenStorage.with(activity).removeToken(SocialNetworkType.Google);
    }
}
