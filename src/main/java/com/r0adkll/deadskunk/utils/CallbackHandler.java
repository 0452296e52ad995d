/*
 * Callback contract delivering either a typed result or an error message.
 */
package com.r0adkll.deadskunk.utils;

public interface CallbackHandler<T> {
    void onHandle(T data);
    void onFailure(String error);
}
