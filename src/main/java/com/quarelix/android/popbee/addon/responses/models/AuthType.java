/*
 * Each sign-in method carries the server path of its authentication check, which is set once
 * through the constructor and read through getAuthServicePath.
 */
package com.quarelix.android.popbee.addon.responses.models;

public enum AuthType {

	Email("/login_check"),
	Facebook("check-popbee-facebook"),
	Google("check-popbee-google"),
	Apple("check-popbee-apple");
	
	protected String authServicePath;
	
	AuthType(String authServicePath){
		this.authServicePath = authServicePath;
	}
	
	public String getAuthServicePath(){
		return authServicePath;
	}
}
