/*
 * send takes a Request with a user agent. post takes a user agent and ma id and may throw
 * IOException or JSONException.
 */
package ru.telvolin.analytics.sdk;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface HttpClient {
    HttpResponse send(@NotNull Request request, String userAgent);
    HttpResponse post(String userAgent, String maId) throws IOException, JSONException;
}
