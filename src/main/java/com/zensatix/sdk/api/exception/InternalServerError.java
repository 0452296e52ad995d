/*
 * Holds only what ApiException holds: the cause and the optional response.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 500 from the API.
 */
public class InternalServerError extends ApiException {
    public InternalServerError(RetrofitError cause) {
        super(cause);
    }
}
