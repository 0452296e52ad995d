/*
 * Adds no state of its own; the RetrofitError becomes the exception's cause and message.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 404 from the API.
 */
public class NotFoundException extends ApiException {
    public NotFoundException(RetrofitError cause) {
        super(cause);
    }
}
