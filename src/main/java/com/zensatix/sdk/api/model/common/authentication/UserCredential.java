/*
 * Collects the inputs of one sign-in and turns them into request bodies. The constructor fixes the
 * AuthType, and each setter returns this so that values can be chained. The to...Request methods
 * copy the fields as they are at the time of the call, so set the fields first. None of them
 * checks authType. Apple uses code and clientId, while email login and sign-up use username and
 * password.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest;
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest;
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest;

import java.io.Serializable;

public class UserCredential implements Serializable{

	public AuthType authType;

	public String accessToken;
	
	public String clientId;

	public String code;

	public String password;

	public String username;

	public UserCredential(AuthType authType){
		this.authType = authType;
	}

	public String getAccessToken(){
		return accessToken;
	}

	public AuthType getAuthType(){
		return authType;
	}
	
	public String getClientId(){
		return clientId;
	}

	public String getCode(){
		return code;
	}

	public String getPassword(){
		return password;
	}

	public String getUsername(){
		return username;
	}

	public UserCredential setAccessToken(String accessToken){
		this.accessToken = accessToken;
		return this;
	}

	public UserCredential setAuthType(AuthType authType){
		this.authType = authType;
		return this;
	}
	
	public UserCredential setClientId(String clientId){
		this.clientId = clientId;
		return this;
	}

	public UserCredential setCode(String code){
		this.code = code;
		return this;
	}

	public UserCredential setPassword(String password){
		this.password = password;
		return this;
	}

	public UserCredential setUsername(String username){
		this.username = username;
		return this;
	}

	/**
	 * Only the authorization code and the client id are passed, and username, password and
	 * accessToken are ignored.
	 */
	public AppleSignInRequest toAppleSignInRequest(){
		AppleSignInRequest request = new AppleSignInRequest(getCode(), getClientId());
		return request;
	}

	public EmailLoginRequest toEmailLoginRequest(){
		EmailLoginRequest request = new EmailLoginRequest();
		request.setUsername(getUsername());
		request.setPassword(getPassword());
		return request;
	}

	/**
	 * The sign-up form has no separate email field, so the username is sent as the email.
	 */
	public SignUpRequest toSignUpRequest(){
		SignUpRequest request = new SignUpRequest();
		request.setEmail(getUsername());
		request.setPassword(getPassword());
		return request;
	}
}
