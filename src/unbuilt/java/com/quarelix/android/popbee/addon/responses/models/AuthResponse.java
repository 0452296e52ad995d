/*
 * Holds a login reply parsed by Gson. It carries a numeric code, a message, a session ID, a token,
 * the user, an embedded object and an older error object. isSuccessful judges the outcome from
 * only the error object and the session ID. The code, message, token and embedded data play no
 * part in that check.
 */
package com.quarelix.android.popbee.addon.responses.models;

import com.quarelix.android.common.authentication.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthResponse implements Serializable{
	
	private static final long serialVersionUID = 249684023270689283L;
	
    @SerializedName("code")
    protected int code;

    @SerializedName("_embedded")
    protected AuthEmbeddedObject embeddedObject;

    /**
     * Deprecated, but isSuccessful still reads it: any non-null error makes the response count as
     * failed.
     */
    @SerializedName("error")
    @Deprecated
    protected Error error = null;

    @SerializedName("jwt_token")
    protected String jsonWebToken;

    @SerializedName("message")
    protected String message = null;

    @SerializedName("session_id")
    protected String sessionId = null;
    
    @SerializedName("user")
    protected User user = null;

    /**
     * Gson builds the object through this no-arg constructor, so the null defaults above are
     * applied before parsing.
     */
    public AuthResponse() {}

    public int getCode() {
        return code;
    }

    public AuthEmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }

    @Deprecated
    public Error getError() {
        return error;
    }

    public String getJsonWebToken() {
        return jsonWebToken;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }
    
    public User getUser(){
    	return user;
    }

    /**
     * True only when no error object is set and the session ID is neither null nor empty. For
     * example, an error-free reply with session_id "" gives false. A reply that has a session ID
     * and code 401 gives true, because code is never read here.
     */
    public boolean isSuccessful() {
        return (error == null) && (sessionId != null) && !sessionId.isEmpty();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmbeddedObject(AuthEmbeddedObject embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

    @Deprecated
    public void setError(Error error) {
        this.error = error;
    }

    public void setJsonWebToken(String jsonWebToken) {
        this.jsonWebToken = jsonWebToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
