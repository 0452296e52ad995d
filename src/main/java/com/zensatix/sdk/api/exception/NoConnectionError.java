package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;

/**
 * The call got no response: no connection, or the host could not be reached.
 */
public class NoConnectionError extends ApiException {
    public NoConnectionError(RetrofitError cause) {
        super(cause);
    }
}
