/*
 * Retrofit interface declaring the authentication endpoints: email login, login through an
 * external auth service, email sign-up, token refresh and fetching the signed-in user. Every
 * method returns void and hands its parsed result or error to the Callback passed as its last
 * argument.
 */
package com.zensatix.sdk.api.interfaces.authentication;

import com.quarelix.android.common.authentication.UserInfoResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.TokenResponse;
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest;
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AuthenticationAPI {

    /**
     * The request object is serialized as the POST body.
     */
    @POST("/login_check")
    public void loginByEmailWithCallback(@Body EmailLoginRequest emailLoginRequest, Callback<AuthenticationResponse> authenticationResponseCallback);

    /**
     * The path argument fills the {authServicePath} segment and the token is sent as a query
     * parameter, so "x" with token "t" gives GET /login/x?access_token=t.
     */
    @GET("/login/{authServicePath}")
    public void loginByAuthServiceWithCallback(@Path("authServicePath") String authServicePath, @Query("access_token") String authTokenForService, Callback<AuthenticationResponse> authenticationResponseCallback);

    @POST("/register")
    public void signUpByEmailWithCallback(@Body SignUpRequest signUpRequest, Callback<AuthenticationResponse> authenticationResponseCallback);

    /**
     * The request carries no body or parameters of its own.
     */
    @GET("/api/token-refresh")
    public void getRefreshedJsonWebToken(Callback<TokenResponse> forceTokenRefreshCallback);

    @GET("/api/v1/users/me")
    public void getAuthenticatedUserInfo(Callback<UserInfoResponse> getAuthenticatedUserInfoTaskCallback);
}
