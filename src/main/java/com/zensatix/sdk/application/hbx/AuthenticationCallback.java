package com.zensatix.sdk.application.hbx;

/**
 * Result of an authentication attempt. failure() carries no error detail.
 */
public interface AuthenticationCallback {

    /**
     * General error
     */
    void failure();

    /**
     * Authentication passed
     */
    void success();
}
