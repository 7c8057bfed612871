/*
 * Extended per request and passed to PostRequest.execute: convertResponse turns the raw OkHttp
 * response into T, and anything it throws becomes the exception of the Response given to onError.
 */
package com.example.jacky.http.callback;

import com.example.jacky.http.model.Response;

/**
 * convertResponse runs on a background thread; the other methods on the main thread, in the order
 * onStart, onSuccess or onError, onFinish.
 */
public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
