package ru.telvolin.analytics.sdk;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.telvolin.analytics.sdk.proto.ListMessageRequest;

/**
 * Cookie matching, event upload and a stream of SyncState values. requestCookieMatching may throw
 * IOException or JSONException.
 */
public interface ApiService {

    Object requestCookieMatching(String userAgent, String maId, @NotNull Continuation<? super HttpResponse> continuation) throws IOException, JSONException;

    @NotNull
    Flow<SyncState> observeState();

    Object sendEvents(@NotNull ListMessageRequest listMessageRequest, @NotNull ArrayList<Long> eventIds, String userAgent, @NotNull Continuation<? super HttpResponse> continuation);

}
