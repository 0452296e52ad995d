/*
 * Adds no state of its own; the RetrofitError becomes the exception's cause and message.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 502 from the API.
 */
public class BadGateWayException extends ApiException {
    public BadGateWayException(RetrofitError cause) {
        super(cause);
    }
}
