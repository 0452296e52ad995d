/*
 * Turns a failed Retrofit call into an ApiException subclass chosen by the HTTP status of the
 * response. When there is no response, or its status is not one of the six mapped codes, it falls
 * back to a plain ApiException.
 */
package com.zensatix.sdk.api.exception;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A custom error handler that analyses the response code.
 */
public class ErrorHandlerResponseCode implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        // Stays null until a mapped status picks a subclass, which lets the check below detect the
        // fallback case.
        ApiException ex = null;

        if (response != null) {
            switch (response.getStatus()) {
                case 400:
                    ex = new BadRequestException(cause);
                    break;
                case 401:
                    ex = new UnauthorizedException(cause);
                    break;
                case 403:
                    ex = new ForbiddenException(cause);
                    break;
                case 404:
                    ex = new NotFoundException(cause);
                    break;
                case 500:
                    ex = new InternalServerError(cause);
                    break;
                case 502:
                    ex = new BadGateWayException(cause);
                    break;
            }
        }

        // Reached when there is no response, such as a network failure, or when the status is
        // unmapped, such as 503, so the handler never returns null.
        if (ex == null) {
            ex = new ApiException(cause);
        }

        // The response is stored on the exception even when it is null.
        ex.setResponse(response);

        return ex;
    }
}
