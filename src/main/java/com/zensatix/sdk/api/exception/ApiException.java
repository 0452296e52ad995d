package com.zensatix.sdk.api.exception;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A failed API call. The subclasses name the HTTP statuses the app reacts to; the response, when
 * there was one, is kept for its status and body.
 */
public class ApiException extends RuntimeException {
    private Response response;

    public ApiException(RetrofitError cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
