/*
 * Adds no fields; the response is attached afterwards through ApiException's setter.
 */
package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * HTTP 400 from the API.
 */
public class BadRequestException extends ApiException {
    public BadRequestException(RetrofitError cause) {
        super(cause);
    }
}
