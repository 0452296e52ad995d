/*
 * Adds no fields; the response is attached afterwards through ApiException's setter.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 401 from the API.
 */
public class UnauthorizedException extends ApiException {
    public UnauthorizedException(RetrofitError cause) {
        super(cause);
    }
}
