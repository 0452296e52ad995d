package com.zensatix.sdk.api.model.common.authentication;

/**
 * How a user signs in. The social types carry the path segment of their login service
 * ("/login/{authServicePath}"); Email posts a username and password instead.
 */
public enum AuthType {
    Email("email"),
    Facebook("facebook"),
    Google("google"),
    Apple("apple");

    private final String authServicePath;

    AuthType(String authServicePath) {
        this.authServicePath = authServicePath;
    }

    public String getAuthServicePath() {
        return authServicePath;
    }
}
