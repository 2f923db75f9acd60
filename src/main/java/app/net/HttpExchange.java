/*
 * Contract for one HTTP request and response on a RealConnection. On the request side it writes
 * headers, gives a RequestSink for the body, and flushes and finishes. On the response side it
 * reads headers into a Response.Builder. The calls that take a Response, reading its reported
 * content length or opening a ResponseSource for its body, need that Response first.
 */
package app.net;

import java.io.IOException;

import stream.RequestSink;
import stream.ResponseSource;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

import org.jetbrains.annotations.NotNull;

public interface HttpExchange {
    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    @NotNull
    RealConnection connection();

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(@NotNull Response response) throws IOException;

    @NotNull
    RequestSink createRequestBody(@NotNull Request request, long contentLength) throws IOException;

    @NotNull
    ResponseSource openResponseBodySource(@NotNull Response response) throws IOException;

    void writeRequestHeaders(@NotNull Request request) throws IOException;
}
