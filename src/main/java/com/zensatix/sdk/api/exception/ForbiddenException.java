/*
 * Passes the RetrofitError unchanged to ApiException, which also copies its message.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 403 from the API.
 */
public class ForbiddenException extends ApiException {
    public ForbiddenException(RetrofitError cause) {
        super(cause);
    }
}
