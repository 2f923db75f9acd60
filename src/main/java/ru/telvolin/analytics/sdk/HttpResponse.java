/*
 * An immutable result of an HTTP call holding a status code, a success flag and an untyped body.
 * The two-argument constructor leaves body null, so callers must check it before use.
 */
package ru.telvolin.analytics.sdk;

public final class HttpResponse {

    public final int statusCode;
    public final boolean success;
    public final Object body;

    public HttpResponse(int statusCode, boolean success) {
        this(statusCode, success, null);
    }

    public HttpResponse(int statusCode, boolean success, Object body) {
        super();
        this.statusCode = statusCode;
        this.success = success;
        this.body = body;
    }

    public final Object getBody() {
        return body;
    }

    public final boolean getSuccess() {
        return success;
    }

}
