/*
 * Gson fills each field from the JSON key named in its annotation, and callers read them through
 * the getters. A null or zero field only means the key was absent. isSuccessful is the single
 * place that decides whether the call worked, and it combines the deprecated "error" object with
 * the session id.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.quarelix.android.common.authentication.User;
import com.zensatix.sdk.api.model.common.EmbeddedObject;
import com.zensatix.sdk.api.model.common.Error;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the login and sign-up calls: the session and its token on success; a code, a message
 * and the "_embedded" list of errors otherwise.
 */
public class AuthenticationResponse implements Serializable{

    /**
     * Fixed so that Java serialization of this Serializable response keeps a stable identity while
     * the class stays the same.
     */
    private static final long serialVersionUID = 249684023270689283L;

    /**
     * A primitive int, so it reads as 0 when the response has no "code" key.
     */
    @SerializedName("code")
    protected int code;

    @SerializedName("_embedded")
    protected EmbeddedObject embeddedObject;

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

    public int getCode() {
        return code;
    }

    public EmbeddedObject getEmbeddedObject() {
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
     * Success needs no deprecated "error" object and a non-empty session id. The code, message,
     * token and embedded errors are not looked at. For example, "session_id": "" with no error
     * gives false, and "session_id": "abc" with no error gives true.
     */
    public boolean isSuccessful() {
        return (error == null) && (sessionId != null) && !sessionId.isEmpty();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmbeddedObject(EmbeddedObject embeddedObject) {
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
