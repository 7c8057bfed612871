/*
 * Result handed to the callbacks: body holds the converted value on success and is null on error,
 * and a null exception means success.
 */
package com.example.jacky.http.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** The failure on error (transport, unreadable body, or the server's msg), else null. */
    public Throwable getException() {
        return exception;
    }
}
